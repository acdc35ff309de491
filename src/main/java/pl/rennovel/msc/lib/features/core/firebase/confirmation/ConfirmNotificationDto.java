/*
 * Confirms that a notification message was received, using Lombok for accessors, equals and
 * toString.
 */
package pl.rennovel.msc.lib.features.core.firebase.confirmation;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.rennovel.msc.lib.util.StringUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ConfirmNotificationDto {

    private String messageId;
    private Date receivedDate;


    /**
     * Named without a get or is prefix, so Jackson does not emit it as a property. It returns true
     * when the id is null or empty, or when the date is missing.
     */
    public boolean invalid() {
        return StringUtils.isNullOrEmpty(messageId) || receivedDate == null;
    }

}

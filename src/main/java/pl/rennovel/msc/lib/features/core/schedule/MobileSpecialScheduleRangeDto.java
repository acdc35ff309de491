/*
 * Mutable bean for one special dated schedule entry: an id, a from-to span as local date-times,
 * when and by whom it was added, and a free-text comment.
 */
package pl.rennovel.msc.lib.features.core.schedule;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import pl.rennovel.msc.lib.features.core.shared.WebUserShortDto;

@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@ToString
public class MobileSpecialScheduleRangeDto {
    private long id;

    private LocalDateTime from;

    private LocalDateTime to;

    private DateTime addedTime;

    private WebUserShortDto addedByWebUser;

    private String comment;
}

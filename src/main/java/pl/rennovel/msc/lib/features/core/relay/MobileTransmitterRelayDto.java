/*
 * Holds one relay's number, label, state and type as a serializable value, with Lombok accessors,
 * builder, constructors and field-wise equality. The change date uses Joda-Time's DateTime, not
 * java.util.Date.
 */
package pl.rennovel.msc.lib.features.core.relay;

import java.io.Serializable;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MobileTransmitterRelayDto implements Serializable {
    private long id;
    private long number;
    private String label;
    private MobileRelayStateEnum state;
    /**
     * Primitive, so an unset builder value is false.
     */
    private boolean waitingForEvent;
    private DateTime changeStatusDate;
    private MobileTransmitterRelayTypeEnum transmitterRelayType;
}

/*
 * Data holder for one transmitter relay, with its current and requested states, status-change
 * details, type and icon names; Lombok generates accessors, equality, toString, a builder and
 * no-argument and all-argument constructors.
 */
package pl.rennovel.msc.lib.features.core.relay;

import org.joda.time.DateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.rennovel.msc.lib.features.core.firebase.relay.MobileRelayChangeStatusDto;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MobileTransmitterRelayWithStateDtoV13
{
    /**
     * Primitive longs, so an unset id or number reads as 0, not null.
     */
    private long transmitterId;
    private long number;
    private String label;
    private MobileRelayStateEnum state;
    /**
     * Joda-Time value that stays null unless set.
     */
    private DateTime changeStatusDate;
    private MobileRelayStateEnum requestedState;
    private MobileRelayChangeStatusDto changeStatus;
    private MobileTransmitterRelayTypeEnum type;
    private MobileRelayStateSetDto stateSet;
    private boolean waitingForEvent;
    private boolean relayPinConfirmation;
    private String iconName;
    private String iconNameOff;

}

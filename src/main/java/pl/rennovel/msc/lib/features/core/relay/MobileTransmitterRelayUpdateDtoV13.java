/*
 * Same update shape as the unversioned relay DTO plus one extra icon field; Lombok generates all
 * methods and no field is checked.
 */
package pl.rennovel.msc.lib.features.core.relay;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MobileTransmitterRelayUpdateDtoV13 implements Serializable {

    private MobileRelayUserDetails user;
    private MobileRelayAccountDetails account;

    private Long transmitterId;

    private Long relayId;
    private Long relayNumber;
    private MobileRelayStateEnum state;
    private String label;
    private String iconName;
    /**
     * Declared between iconName and pin, so the generated all-args constructor takes it as its
     * ninth argument.
     */
    private String iconNameOff;
    private String pin;

}

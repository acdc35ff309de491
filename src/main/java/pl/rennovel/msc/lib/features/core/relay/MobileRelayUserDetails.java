/*
 * Serializable identity and contact record for a relay user, holding web user id, client id, email
 * and phone, each settable and readable, with equality over all four.
 */
package pl.rennovel.msc.lib.features.core.relay;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@AllArgsConstructor
@ToString
@Builder
public class MobileRelayUserDetails implements Serializable {
    @Setter
    private Long webUserId;
    @Setter
    private Long clientId;
    @Setter
    private String email;
    @Setter
    private String phone;

    /**
     * The no-arg constructor leaves every field null, next to the all-args one Lombok generates
     * for the builder.
     */
    public MobileRelayUserDetails() {
    }

    public Long getWebUserId() {
        return webUserId;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}

/*
 * Serializable holder of an account's numeric id and its external string id. It can be built
 * through the Lombok builder or the all-args constructor, and equality compares both fields.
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
public class MobileRelayAccountDetails implements Serializable {
    @Setter
    private Long accountId;
    @Setter
    private String accountExternalId;

    public MobileRelayAccountDetails() {
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountExternalId() {
        return accountExternalId;
    }
}

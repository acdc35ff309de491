/*
 * Request body pairing a device id with a new Firebase token; Lombok's @Data generates accessors,
 * equality and toString.
 */
package pl.rennovel.msc.lib.features.core.firebase.token;

import lombok.Data;
import pl.rennovel.msc.lib.util.StringUtils;

@Data
public class FirebaseTokenUpdateRequest {
    private String deviceId;
    private String newFirebaseToken;

    /**
     * True when StringUtils.isNullOrEmpty holds for either field, so a request passes only if both
     * fields pass that check.
     */
    public boolean invalid() {
        return StringUtils.isNullOrEmpty(deviceId) || StringUtils.isNullOrEmpty(newFirebaseToken);
    }
}

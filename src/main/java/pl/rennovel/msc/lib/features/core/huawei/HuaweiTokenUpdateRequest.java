/*
 * Request body pairing a device id with a new Huawei token; Lombok's @Data generates accessors and
 * equality.
 */
package pl.rennovel.msc.lib.features.core.huawei;

import lombok.Data;
import pl.rennovel.msc.lib.util.StringUtils;

@Data
public class HuaweiTokenUpdateRequest {
    private String deviceId;
    private String newHuaweiToken;

    /**
     * True when StringUtils.isNullOrEmpty holds for either field, so both fields must pass that
     * check.
     */
    public boolean invalid() {
        return StringUtils.isNullOrEmpty(deviceId) || StringUtils.isNullOrEmpty(newHuaweiToken);
    }
}

/*
 * Groups relay states into the sets a relay moves between: on and off, two-way arming, and
 * three-way arming that adds a partial arm between ARM and DISARM.
 */
package pl.rennovel.msc.lib.features.core.relay;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum MobileRelayStateSetDto {
    ON_OFF(new MobileRelayStateEnum[]{MobileRelayStateEnum.ON, MobileRelayStateEnum.OFF}),
    ARM2(new MobileRelayStateEnum[]{MobileRelayStateEnum.ARM, MobileRelayStateEnum.DISARM}),
    ARM3(new MobileRelayStateEnum[]{MobileRelayStateEnum.ARM, MobileRelayStateEnum.PARTIAL_ARM,
            MobileRelayStateEnum.DISARM});

    public final MobileRelayStateEnum[] states;
}

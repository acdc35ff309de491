/*
 * Settings DTO that pairs one PIN-secured action with a flag saying whether that action needs a
 * PIN. Through the SettingsCore overrides it reports a fixed settings kind and the name of its
 * runtime class.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.enums.SettingsEnum;

/**
 * Lombok builds equals and hashCode from the two fields declared here only, without calling the
 * SettingsCore version, because callSuper defaults to false.
 */
@EqualsAndHashCode
public class UserPinSecuredActionsSettingSettingsDtoV1 extends SettingsCore {

    /**
     * Each key string is exactly the name of the field it refers to.
     */
    public static String KEY_PIN_SECURED_ACTIONS_ENUM = "pinSecuredActionsEnum";
    public static String KEY_REQUIRE_PIN = "requirePin";

    @Setter
    private PinSecuredActionsEnumV1 pinSecuredActionsEnum;

    @Setter
    private Boolean requirePin;

    @Builder
    public UserPinSecuredActionsSettingSettingsDtoV1(PinSecuredActionsEnumV1 pinSecuredActionsEnum, Boolean requirePin) {
        this.pinSecuredActionsEnum = pinSecuredActionsEnum;
        this.requirePin = requirePin;
    }

    public UserPinSecuredActionsSettingSettingsDtoV1() {
    }

    public PinSecuredActionsEnumV1 getPinSecuredActionsEnum() {
        return pinSecuredActionsEnum;
    }

    public Boolean getRequirePin() {
        return requirePin;
    }

    @Override
    public String getClassName() {
        return getClass().getCanonicalName();
    }

    @Override
    public SettingsEnum getSettingsEnum() {
        return SettingsEnum.USER_PIN_SECURED_ACTIONS_SETTING_V1;
    }
}

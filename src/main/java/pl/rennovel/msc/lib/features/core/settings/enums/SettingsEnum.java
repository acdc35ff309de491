/*
 * Registers each settings kind with a mapper and the canonical name of its DTO class, so code
 * holding a constant can reach both. Each constant builds its mapper once during enum
 * initialization, and every caller of getSettingsMapper shares that single instance. For the three
 * DTOs shown, a DTO's getSettingsEnum returns the constant whose className equals that DTO class's
 * canonical name. This ties each object to its registry entry.
 */
package pl.rennovel.msc.lib.features.core.settings.enums;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.GlobalPinSecuredActionsSettingsDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.GlobalPinSecuredActionsSettingsMapper;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsChecksSettingsDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsChecksSettingsMapper;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsSettingMapper;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsSettingMapperV1;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsSettingSettingsDto;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.settings.UserPinSecuredActionsSettingSettingsDtoV1;
import pl.rennovel.msc.lib.features.core.settings.dto.DaysBackToGetAdditionalServicesFromSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.dto.ShowRatingDialogAfterDaysSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.dto.UserRatedAppSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.mapper.DaysBackToGetAdditionalServicesFromMapper;
import pl.rennovel.msc.lib.features.core.settings.mapper.SettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.mapper.ShowRatingDialogAfterDaysSettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.mapper.UserRatedAppSettingsMapper;

public enum SettingsEnum {
    /**
     * For example, className here is
     * pl.rennovel.msc.lib.features.core.settings.dto.UserRatedAppSettingsDto, the same string
     * UserRatedAppSettingsDto.getClassName returns for an instance of exactly that class.
     */
    USER_RATED_APP_SETTINGS(new UserRatedAppSettingsMapper(), UserRatedAppSettingsDto.class.getCanonicalName()),
    GLOBAL_SHOW_RATING_DIALOG_AFTER(new ShowRatingDialogAfterDaysSettingsMapper(), ShowRatingDialogAfterDaysSettingsDto.class.getCanonicalName()),
    GLOBAL_DAYS_BACK_TO_GET_ADDITIONAL_SERVICES_FROM(new DaysBackToGetAdditionalServicesFromMapper(), DaysBackToGetAdditionalServicesFromSettingsDto.class.getCanonicalName()),
    USER_PIN_SECURED_ACTIONS_CHECKS(new UserPinSecuredActionsChecksSettingsMapper(), UserPinSecuredActionsChecksSettingsDto.class.getCanonicalName()),
    USER_PIN_SECURED_ACTIONS_SETTING(new UserPinSecuredActionsSettingMapper(), UserPinSecuredActionsSettingSettingsDto.class.getCanonicalName()),
    /**
     * Has its own mapper and DTO class, so it is a separate registry entry from the unversioned
     * one above.
     */
    USER_PIN_SECURED_ACTIONS_SETTING_V1(new UserPinSecuredActionsSettingMapperV1(), UserPinSecuredActionsSettingSettingsDtoV1.class.getCanonicalName()),
    GLOBAL_PIN_SECURED_ACTIONS(new GlobalPinSecuredActionsSettingsMapper(), GlobalPinSecuredActionsSettingsDto.class.getCanonicalName()),
    ;

    /**
     * Declared as SettingsMapper, so callers see only that type, whatever concrete mapper a
     * constant holds.
     */
    private SettingsMapper settingsMapper;
    private String className;

    SettingsEnum(SettingsMapper settingsMapper, String className) {
        this.settingsMapper = settingsMapper;
        this.className = className;
    }

    public SettingsMapper getSettingsMapper() {
        return settingsMapper;
    }

    public String getClassName() {
        return className;
    }
}

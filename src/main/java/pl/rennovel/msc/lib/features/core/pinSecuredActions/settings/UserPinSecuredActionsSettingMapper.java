/*
 * Maps a stored value to a per-action PIN setting, which ties one PinSecuredActionsEnum value to a
 * requirePin flag. A UserPinSecuredActionsSettingSettingsDto passes through, a LinkedHashMap is
 * converted, and other input yields null.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnum;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.mapper.SettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class UserPinSecuredActionsSettingMapper implements SettingsMapper {

	@Override
	public SettingsCore convert(Object settingsObject) {
		if (settingsObject instanceof UserPinSecuredActionsSettingSettingsDto) {
			return (SettingsCore) settingsObject;
		} else if (settingsObject instanceof LinkedHashMap) {
			LinkedHashMap<?, ?> settings = (LinkedHashMap<?, ?>) settingsObject;
			PinSecuredActionsEnum pinSecuredActionsEnum = SettingsConverters
					.checkPinSecuredActionsEnum(settings.get(UserPinSecuredActionsSettingSettingsDto.KEY_PIN_SECURED_ACTIONS_ENUM));
			// The action is mandatory: if its entry does not convert to a PinSecuredActionsEnum,
			// no DTO is built and control reaches the final null, whatever requirePin holds.
			if (pinSecuredActionsEnum != null) {
				return UserPinSecuredActionsSettingSettingsDto.builder()
						.pinSecuredActionsEnum(pinSecuredActionsEnum)
						.requirePin(SettingsConverters.checkBoolean(settings.get(UserPinSecuredActionsSettingSettingsDto.KEY_REQUIRE_PIN)))
						.build();
			}
		}
		return null;
	}
}

/*
 * Does the same conversion as the unversioned mapper, but for the V1 types. A
 * UserPinSecuredActionsSettingSettingsDtoV1 passes through, a LinkedHashMap becomes a V1 DTO keyed
 * by a PinSecuredActionsEnumV1, and other input yields null.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnumV1;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.mapper.SettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class UserPinSecuredActionsSettingMapperV1 implements SettingsMapper {

	@Override
	public SettingsCore convert(Object settingsObject) {
		if (settingsObject instanceof UserPinSecuredActionsSettingSettingsDtoV1) {
			return (SettingsCore) settingsObject;
		} else if (settingsObject instanceof LinkedHashMap) {
			LinkedHashMap<?, ?> settings = (LinkedHashMap<?, ?>) settingsObject;
			PinSecuredActionsEnumV1 pinSecuredActionsEnum = SettingsConverters
					.checkPinSecuredActionsEnumV1(settings.get(UserPinSecuredActionsSettingSettingsDtoV1.KEY_PIN_SECURED_ACTIONS_ENUM));
			// A map whose action entry does not convert to PinSecuredActionsEnumV1 yields null.
			// The requirePin lookup below uses the key constant from the unversioned DTO.
			if (pinSecuredActionsEnum != null) {
				return UserPinSecuredActionsSettingSettingsDtoV1.builder()
						.pinSecuredActionsEnum(pinSecuredActionsEnum)
						.requirePin(SettingsConverters.checkBoolean(settings.get(UserPinSecuredActionsSettingSettingsDto.KEY_REQUIRE_PIN)))
						.build();
			}
		}
		return null;
	}
}

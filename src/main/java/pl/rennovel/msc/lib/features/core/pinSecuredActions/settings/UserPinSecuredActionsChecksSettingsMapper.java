/*
 * Rebuilds a UserPinSecuredActionsChecksSettingsDto from stored settings. A DTO instance is
 * returned as is, a LinkedHashMap has each of its four entries converted by the matching
 * SettingsConverters check method, and any other input returns null.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.settings.mapper.SettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class UserPinSecuredActionsChecksSettingsMapper implements SettingsMapper {

	@Override
	public UserPinSecuredActionsChecksSettingsDto convert(Object settingsObject) {
		if (settingsObject instanceof UserPinSecuredActionsChecksSettingsDto) {
			return (UserPinSecuredActionsChecksSettingsDto) settingsObject;
		} else if (settingsObject instanceof LinkedHashMap) {
			LinkedHashMap<?, ?> settings = (LinkedHashMap<?, ?>) settingsObject;
			// Each field is read from its own key and the builder runs in every case, so a map
			// that lacks some keys still yields a DTO, holding whatever the converters return for
			// those absent entries.
			return UserPinSecuredActionsChecksSettingsDto.builder()
					.blocked(SettingsConverters.checkBoolean(settings.get(UserPinSecuredActionsChecksSettingsDto.KEY_BLOCKED)))
					.mistakesAllowed(SettingsConverters.checkInteger(settings.get(UserPinSecuredActionsChecksSettingsDto.KEY_MISTAKES_ALLOWED)))
					.maxMistakesAllowed(SettingsConverters.checkInteger(settings.get(UserPinSecuredActionsChecksSettingsDto.KEY_MAX_MISTAKES_ALLOWED)))
					.updateDate(SettingsConverters.checkDate(settings.get(UserPinSecuredActionsChecksSettingsDto.KEY_UPDATE_DATE)))
					.build();
		} else {
			return null;
		}
	}
}

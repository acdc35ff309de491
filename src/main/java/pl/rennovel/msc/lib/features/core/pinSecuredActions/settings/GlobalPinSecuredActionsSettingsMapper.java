/*
 * Turns a stored settings value into a GlobalPinSecuredActionsSettingsDto. An existing DTO passes
 * through unchanged, a LinkedHashMap is read key by key through SettingsConverters, and any other
 * input yields null.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.settings.mapper.SettingsMapper;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class GlobalPinSecuredActionsSettingsMapper implements SettingsMapper {

	@Override
	public GlobalPinSecuredActionsSettingsDto convert(Object settingsObject) {
		if (settingsObject instanceof GlobalPinSecuredActionsSettingsDto) {
			return (GlobalPinSecuredActionsSettingsDto) settingsObject;
		} else if (settingsObject instanceof LinkedHashMap) {
			LinkedHashMap<?, ?> settings = (LinkedHashMap<?, ?>) settingsObject;
			return GlobalPinSecuredActionsSettingsDto.builder()
					.maxMistakesAllowed(SettingsConverters.checkInteger(settings.get(GlobalPinSecuredActionsSettingsDto.KEY_MAX_MISTAKES_ALLOWED)))
					.timeBlockedAfterMistakesAllowedBreachedInMs(
							SettingsConverters.checkLong(settings.get(GlobalPinSecuredActionsSettingsDto.KEY_TIME_BLOCKED_AFTER_MISTAKES_ALLOWED_BREACHED_IN_MS)))
					.build();
		} else {
			return null;
		}
	}
}

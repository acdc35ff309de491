/*
 * Holds the global PIN limits: how many wrong entries are tolerated, and how long in milliseconds
 * a block lasts once that count is exceeded. Its KEY_ constants match the field names, so the
 * mapper can rebuild it from a plain map.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.enums.SettingsEnum;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GlobalPinSecuredActionsSettingsDto extends SettingsCore {
	public static String KEY_MAX_MISTAKES_ALLOWED = "maxMistakesAllowed";
	public static String KEY_TIME_BLOCKED_AFTER_MISTAKES_ALLOWED_BREACHED_IN_MS = "timeBlockedAfterMistakesAllowedBreachedInMs";
	private Integer maxMistakesAllowed;
	private Long timeBlockedAfterMistakesAllowedBreachedInMs;

	@Override
	public String getClassName() {
		// Uses the runtime class, so a subclass would report its own canonical name, not this one.
		return getClass().getCanonicalName();
	}

	@Override
	public SettingsEnum getSettingsEnum() {
		return SettingsEnum.GLOBAL_PIN_SECURED_ACTIONS;
	}

}

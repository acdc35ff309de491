/*
 * Holds one user's PIN check state: a blocked flag, a mistakesAllowed count next to
 * maxMistakesAllowed, and the date that state last changed. Its KEY_ constants name the map
 * entries that the checks mapper reads.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import java.util.Date;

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
public class UserPinSecuredActionsChecksSettingsDto extends SettingsCore {
	public static String KEY_BLOCKED = "blocked";
	public static String KEY_MAX_MISTAKES_ALLOWED = "maxMistakesAllowed";
	public static String KEY_MISTAKES_ALLOWED = "mistakesAllowed";
	public static String KEY_UPDATE_DATE = "updateDate";
	private Boolean blocked;
	private Integer mistakesAllowed;
	private Integer maxMistakesAllowed;
	private Date updateDate;

	@Override
	public String getClassName() {
		return getClass().getCanonicalName();
	}

	@Override
	public SettingsEnum getSettingsEnum() {
		return SettingsEnum.USER_PIN_SECURED_ACTIONS_CHECKS;
	}

}

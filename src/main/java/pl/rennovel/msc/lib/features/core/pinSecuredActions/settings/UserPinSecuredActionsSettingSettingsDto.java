/*
 * Records whether one PIN-secured action, named by its PinSecuredActionsEnum value, needs the PIN.
 * UserPinSecuredActionsSettingMapper builds it from a map holding the two KEY_ entries, and
 * returns null when the action entry does not convert.
 */
package pl.rennovel.msc.lib.features.core.pinSecuredActions.settings;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.pinSecuredActions.enums.PinSecuredActionsEnum;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.enums.SettingsEnum;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserPinSecuredActionsSettingSettingsDto extends SettingsCore {
	public static String KEY_PIN_SECURED_ACTIONS_ENUM = "pinSecuredActionsEnum";
	public static String KEY_REQUIRE_PIN = "requirePin";
	private PinSecuredActionsEnum pinSecuredActionsEnum;
	private Boolean requirePin;

	@Override
	public String getClassName() {
		return getClass().getCanonicalName();
	}

	@Override
	public SettingsEnum getSettingsEnum() {
		// Every per-action setting reports this same SettingsEnum value, so separate actions are
		// told apart by the pinSecuredActionsEnum field, not by this value.
		return SettingsEnum.USER_PIN_SECURED_ACTIONS_SETTING;
	}

}

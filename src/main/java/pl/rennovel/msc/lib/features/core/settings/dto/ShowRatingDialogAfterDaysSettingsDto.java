/*
 * Settings value object carrying one Integer day count, with Lombok constructors, builder and
 * accessors. The overrides tie it to GLOBAL_SHOW_RATING_DIALOG_AFTER and to its own runtime class
 * name.
 */
package pl.rennovel.msc.lib.features.core.settings.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;
import pl.rennovel.msc.lib.features.core.settings.enums.SettingsEnum;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Builder
@Setter
public class ShowRatingDialogAfterDaysSettingsDto extends SettingsCore {
    public static String KEY_SHOW_RATING_DIALOG_AFTER_DAYS = "showRatingDialogAfterDays";

    /**
     * Boxed, so null means the value was never set.
     */
    private Integer showRatingDialogAfterDays;

    @Override
    public String getClassName() {
        return this.getClass().getCanonicalName();
    }

    /**
     * Returns a constant, so setSettingsEnum does not change it.
     */
    @Override
    public SettingsEnum getSettingsEnum() {
        return SettingsEnum.GLOBAL_SHOW_RATING_DIALOG_AFTER;
    }
}

/*
 * Settings value object recording whether the app was rated, when that happened and a start date
 * for counting. Lombok generates constructors, builder and accessors for the three fields. The
 * overrides tie it to USER_RATED_APP_SETTINGS.
 */
package pl.rennovel.msc.lib.features.core.settings.dto;

import java.util.Date;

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
public class UserRatedAppSettingsDto extends SettingsCore {
    /**
     * Each key string equals the name of one field below.
     */
    public static String KEY_RATING = "rated";
    public static String KEY_RATING_DATE = "ratingDate";
    public static String KEY_START_COUNTING = "startCountingDate";

    /**
     * Boolean rather than boolean, so null, false and true are three separate states.
     */
    private Boolean rated;
    private Date ratingDate;
    private Date startCountingDate;

    @Override
    public String getClassName() {
        return this.getClass().getCanonicalName();
    }

    @Override
    public SettingsEnum getSettingsEnum() {
        return SettingsEnum.USER_RATED_APP_SETTINGS;
    }
}

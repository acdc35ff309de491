/*
 * Settings value object carrying one Integer day count. Lombok supplies the constructors, builder
 * and accessors for that field. The two overrides fix the settings type to
 * GLOBAL_DAYS_BACK_TO_GET_ADDITIONAL_SERVICES_FROM and report this runtime class's canonical name.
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
public class DaysBackToGetAdditionalServicesFromSettingsDto extends SettingsCore {
    public static String KEY_DAYS_BACK_TO_GET_ADDITIONAL_SERVICES_FROM = "daysBackToGetAdditionalServicesFrom";

    /**
     * Boxed, so an unset value stays null rather than 0.
     */
    private Integer daysBackToGetAdditionalServicesFrom;

    /**
     * Overrides the inherited getter, so a value passed to setClassName is never returned here.
     */
    @Override
    public String getClassName() {
        return this.getClass().getCanonicalName();
    }

    @Override
    public SettingsEnum getSettingsEnum() {
        return SettingsEnum.GLOBAL_DAYS_BACK_TO_GET_ADDITIONAL_SERVICES_FROM;
    }
}

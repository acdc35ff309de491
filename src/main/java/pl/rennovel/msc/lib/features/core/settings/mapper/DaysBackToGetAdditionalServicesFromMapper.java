/*
 * Turns a stored setting value into the days-back settings DTO. An existing DTO passes through
 * unchanged, and a LinkedHashMap is read under the DTO's KEY_ constant. Any other input, null
 * included, yields null.
 */
package pl.rennovel.msc.lib.features.core.settings.mapper;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.settings.dto.DaysBackToGetAdditionalServicesFromSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class DaysBackToGetAdditionalServicesFromMapper implements SettingsMapper {
    @Override
    public DaysBackToGetAdditionalServicesFromSettingsDto convert(Object object) {
        if(object instanceof DaysBackToGetAdditionalServicesFromSettingsDto) {
            return (DaysBackToGetAdditionalServicesFromSettingsDto) object;
        } else if(object instanceof LinkedHashMap){
            // A missing key makes get return null, so the DTO field stays null; a non-Integer
            // value such as a Long becomes -1 through checkInteger.
            LinkedHashMap<String, Object> settings = (LinkedHashMap<String, Object>) object;
            return DaysBackToGetAdditionalServicesFromSettingsDto.builder()
                    .daysBackToGetAdditionalServicesFrom(SettingsConverters.checkInteger(settings.get(DaysBackToGetAdditionalServicesFromSettingsDto.KEY_DAYS_BACK_TO_GET_ADDITIONAL_SERVICES_FROM)))
                    .build();
        } else {
            return null;
        }
    }
}

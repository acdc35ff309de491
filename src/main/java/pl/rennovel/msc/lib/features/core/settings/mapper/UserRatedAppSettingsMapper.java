/*
 * Builds the user-rated-app settings DTO. An existing DTO is returned unchanged. A LinkedHashMap
 * has its two date entries and its rating flag converted through SettingsConverters. Any other
 * input yields null.
 */
package pl.rennovel.msc.lib.features.core.settings.mapper;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.settings.dto.UserRatedAppSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class UserRatedAppSettingsMapper implements SettingsMapper {
    @Override
    public UserRatedAppSettingsDto convert(Object object) {
        if(object instanceof UserRatedAppSettingsDto) {
            return (UserRatedAppSettingsDto) object;
        } else if(object instanceof LinkedHashMap){
            LinkedHashMap<String, Object> settings = (LinkedHashMap<String, Object>) object;
            // Date entries must be Long or Integer epoch milliseconds, and anything else becomes
            // null; the rating entry must be a Boolean or absent, because checkBoolean casts it.
            return UserRatedAppSettingsDto.builder()
                    .ratingDate(SettingsConverters.checkDate(settings.get(UserRatedAppSettingsDto.KEY_RATING_DATE)))
                    .startCountingDate(SettingsConverters.checkDate(settings.get(UserRatedAppSettingsDto.KEY_START_COUNTING)))
                    .rated(SettingsConverters.checkBoolean(settings.get(UserRatedAppSettingsDto.KEY_RATING)))
                    .build();
        } else {
            return null;
        }
    }
}

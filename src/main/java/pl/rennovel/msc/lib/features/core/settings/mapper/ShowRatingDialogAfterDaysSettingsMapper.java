/*
 * Converts a stored value into the rating-dialog-delay DTO. A DTO instance is returned as is, and
 * a LinkedHashMap is read under its KEY_ constant. Other input, including null, gives null.
 */
package pl.rennovel.msc.lib.features.core.settings.mapper;

import java.util.LinkedHashMap;

import pl.rennovel.msc.lib.features.core.settings.dto.ShowRatingDialogAfterDaysSettingsDto;
import pl.rennovel.msc.lib.features.core.settings.tools.SettingsConverters;

public class ShowRatingDialogAfterDaysSettingsMapper implements SettingsMapper {
    @Override
    public ShowRatingDialogAfterDaysSettingsDto convert(Object object) {
        if(object instanceof ShowRatingDialogAfterDaysSettingsDto) {
            return (ShowRatingDialogAfterDaysSettingsDto) object;
        } else if(object instanceof LinkedHashMap){
            LinkedHashMap<String, Object> settings = (LinkedHashMap<String, Object>) object;
            // Example: a map holding the key with 7 yields 7, the same key with 7L yields -1, and
            // a map without the key leaves the field null.
            return ShowRatingDialogAfterDaysSettingsDto.builder()
                    .showRatingDialogAfterDays(SettingsConverters.checkInteger(settings.get(ShowRatingDialogAfterDaysSettingsDto.KEY_SHOW_RATING_DIALOG_AFTER_DAYS)))
                    .build();
        } else {
            return null;
        }
    }
}

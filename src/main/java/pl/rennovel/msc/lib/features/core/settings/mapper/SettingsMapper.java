/*
 * Common contract for converting raw setting values into SettingsCore objects; each implementation
 * narrows the return type to its own DTO.
 */
package pl.rennovel.msc.lib.features.core.settings.mapper;

import pl.rennovel.msc.lib.features.core.settings.dto.core.SettingsCore;

public interface SettingsMapper {
    SettingsCore convert(Object object);
}

/*
 * Maps the REST DebugModeInfoItem to the stored DebugModeInfoEntity and back, for single objects
 * or lists. The single-object methods may throw ConverterException, while the list overloads
 * declare no checked exception.
 */
package pl.rennovel.msc.android.features.debugmode.converter;

import java.util.List;

import pl.rennovel.msc.android.data.entity.DebugModeInfoEntity;
import pl.rennovel.msc.android.mapping.converter.ConverterException;
import pl.rennovel.msc.lib.features.core.rest.debugmode.DebugModeInfoItem;

public interface DebugModeInfoConverter {
    DebugModeInfoItem toDebugModeInfoItem(DebugModeInfoEntity entity) throws ConverterException;

    List<DebugModeInfoItem> toDebugModeInfoItem(List<DebugModeInfoEntity> entities);

    DebugModeInfoEntity toDebugModeInfoEntity(DebugModeInfoItem item) throws ConverterException;

    List<DebugModeInfoEntity> toDebugModeInfoEntity(List<DebugModeInfoItem> items);
}

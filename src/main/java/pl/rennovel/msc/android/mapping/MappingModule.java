/*
 * Supplies one implementation for each of the three converter interfaces to the Dagger graph. Each
 * provider builds a new object with a no-argument constructor. The @Singleton scope lets a
 * component keep the first instance it gets, so users of that component share one converter.
 */
package pl.rennovel.msc.android.mapping;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverter;
import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverterImpl;
import pl.rennovel.msc.android.mapping.converter.AlarmEventConverter;
import pl.rennovel.msc.android.mapping.converter.AlarmEventConverterImpl;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverterImpl;

/**
 * Provide module for converters.
 * <p/>
 */
@Module
public class MappingModule {

    @Singleton
    @Provides
    public PropertyDetailsConverter providesPropertyDetailsConverter() {
        return new PropertyDetailsConverterImpl();
    }

    /**
     * The alarm converter creates its own property DAO in its constructor, so this provider needs
     * no dependencies.
     */
    @Singleton
    @Provides
    public AlarmEventConverter providesAlarmEventConverter() {
        return new AlarmEventConverterImpl();
    }

    @Singleton
    @Provides
    public DebugModeInfoConverter providesDebugModeInfoConverter() {
        return new DebugModeInfoConverterImpl();
    }
}

/*
 * Wraps the module's alarm-converter provider as a Factory. Both get() and the static
 * providesAlarmEventConverter call the module method on every use, so nothing is cached here. A
 * null result is rejected with an exception instead of being handed on.
 */
package pl.rennovel.msc.android.mapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.mapping.converter.AlarmEventConverter;

public final class MappingModule_ProvidesAlarmEventConverterFactory
    implements Factory<AlarmEventConverter> {
  private final MappingModule module;

  public MappingModule_ProvidesAlarmEventConverterFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public AlarmEventConverter get() {
    return providesAlarmEventConverter(module);
  }

  public static MappingModule_ProvidesAlarmEventConverterFactory create(MappingModule module) {
    return new MappingModule_ProvidesAlarmEventConverterFactory(module);
  }

  public static AlarmEventConverter providesAlarmEventConverter(MappingModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAlarmEventConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

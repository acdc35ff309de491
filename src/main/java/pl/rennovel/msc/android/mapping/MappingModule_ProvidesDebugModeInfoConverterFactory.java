package pl.rennovel.msc.android.mapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.features.debugmode.converter.DebugModeInfoConverter;

/**
 * Wraps the module's debug-mode converter provider as a Factory. Both get() and the static
 * providesDebugModeInfoConverter call the module method on every use, so nothing is cached in this
 * class. A null result from the module raises an exception instead of being returned.
 */
public final class MappingModule_ProvidesDebugModeInfoConverterFactory
    implements Factory<DebugModeInfoConverter> {
  private final MappingModule module;

  public MappingModule_ProvidesDebugModeInfoConverterFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public DebugModeInfoConverter get() {
    return providesDebugModeInfoConverter(module);
  }

  public static MappingModule_ProvidesDebugModeInfoConverterFactory create(MappingModule module) {
    return new MappingModule_ProvidesDebugModeInfoConverterFactory(module);
  }

  public static DebugModeInfoConverter providesDebugModeInfoConverter(MappingModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDebugModeInfoConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

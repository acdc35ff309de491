package pl.rennovel.msc.android.mapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;

/**
 * Wraps the module's property-details converter provider as a Factory. Both get() and the static
 * providesPropertyDetailsConverter call the module method on every use, so nothing is cached in
 * this class. A null result raises an exception, so callers never receive null.
 */
public final class MappingModule_ProvidesPropertyDetailsConverterFactory
    implements Factory<PropertyDetailsConverter> {
  private final MappingModule module;

  public MappingModule_ProvidesPropertyDetailsConverterFactory(MappingModule module) {
    this.module = module;
  }

  @Override
  public PropertyDetailsConverter get() {
    return providesPropertyDetailsConverter(module);
  }

  public static MappingModule_ProvidesPropertyDetailsConverterFactory create(MappingModule module) {
    return new MappingModule_ProvidesPropertyDetailsConverterFactory(module);
  }

  public static PropertyDetailsConverter providesPropertyDetailsConverter(MappingModule instance) {
    return Preconditions.checkNotNull(
        instance.providesPropertyDetailsConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

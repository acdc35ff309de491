/*
 * Supplies a ServiceGenerator that the module builds around a Jackson ObjectMapper, which is taken
 * from its provider when get() is called. The module's result is null-checked, and a null raises
 * NullPointerException.
 */
package pl.rennovel.msc.android;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.ServiceGenerator;

public final class MySolidAppModule_ProvidesServiceGeneratorFactory implements Factory<ServiceGenerator> {
  private final MySolidAppModule module;

  /**
   * Read only inside get(); the constructor just keeps the reference.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public MySolidAppModule_ProvidesServiceGeneratorFactory(MySolidAppModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public ServiceGenerator get() {
    // The module is called again on every get(), with whatever mapper the provider returns at that
    // moment.
    return Preconditions.checkNotNull(
        module.providesServiceGenerator(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesServiceGeneratorFactory create(MySolidAppModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return new MySolidAppModule_ProvidesServiceGeneratorFactory(module, objectMapperProvider);
  }

  /**
   * Takes a mapper instance directly instead of a provider, with the same null rule.
   */
  public static ServiceGenerator providesServiceGenerator(MySolidAppModule instance,
      ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.providesServiceGenerator(objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Jackson ObjectMapper by calling the module's no-argument providesObjectMapper,
 * throwing NullPointerException if the module returns null.
 */
package pl.rennovel.msc.android;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySolidAppModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  private final MySolidAppModule module;

  public MySolidAppModule_ProvidesObjectMapperFactory(MySolidAppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // No dependencies are needed, so the module alone decides which mapper comes back on each
    // call.
    return Preconditions.checkNotNull(
        module.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesObjectMapperFactory create(MySolidAppModule module) {
    return new MySolidAppModule_ProvidesObjectMapperFactory(module);
  }

  /**
   * Static equivalent of get() for an explicit module instance.
   */
  public static ObjectMapper providesObjectMapper(MySolidAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

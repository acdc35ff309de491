/*
 * Supplies DebugModeStorage by calling the module's no-argument providesDebugModeStorage and
 * rejects a null result with a NullPointerException.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.rennovel.msc.android.features.debugmode.DebugModeStorage;

public final class MySolidAppModule_ProvidesDebugModeStorageFactory implements Factory<DebugModeStorage> {
  private final MySolidAppModule module;

  public MySolidAppModule_ProvidesDebugModeStorageFactory(MySolidAppModule module) {
    this.module = module;
  }

  @Override
  public DebugModeStorage get() {
    // No instance is kept here, so each get() call asks the module again.
    return Preconditions.checkNotNull(
        module.providesDebugModeStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesDebugModeStorageFactory create(MySolidAppModule module) {
    return new MySolidAppModule_ProvidesDebugModeStorageFactory(module);
  }

  /**
   * Same delegation as get(), for callers that hold the module directly.
   */
  public static DebugModeStorage providesDebugModeStorage(MySolidAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDebugModeStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

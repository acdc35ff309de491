/*
 * Supplies the Application stored in MySolidAppModule. get() goes through the static method, which
 * throws a NullPointerException with a fixed message if the module returns null, for example when
 * MySolidAppModule was built with a null application.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySolidAppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final MySolidAppModule module;

  public MySolidAppModule_ProvidesApplicationFactory(MySolidAppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static MySolidAppModule_ProvidesApplicationFactory create(MySolidAppModule module) {
    return new MySolidAppModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(MySolidAppModule instance) {
    // No object is created here; every call returns the same Application reference held by the
    // module.
    return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a DeviceDetailsService built from the Application. Each get() call fetches the
 * Application from its provider and passes it to the module's providesDeviceDetailsService. A null
 * result from the module raises a NullPointerException carrying the message given here.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.DeviceDetailsService;

public final class MySolidAppModule_ProvidesDeviceDetailsServiceFactory implements Factory<DeviceDetailsService> {
  private final MySolidAppModule module;

  /**
   * Read only in get(); the constructor and create() just store the reference.
   */
  private final Provider<Application> applicationProvider;

  public MySolidAppModule_ProvidesDeviceDetailsServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceDetailsService get() {
    return Preconditions.checkNotNull(
        module.providesDeviceDetailsService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesDeviceDetailsServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    return new MySolidAppModule_ProvidesDeviceDetailsServiceFactory(module, applicationProvider);
  }

  /**
   * For callers that already hold the Application; it bypasses the provider but keeps the null
   * check.
   */
  public static DeviceDetailsService providesDeviceDetailsService(MySolidAppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesDeviceDetailsService(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

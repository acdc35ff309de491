/*
 * Supplies a NetworkService that the module builds from the Application and the DebugModeService,
 * both fetched from providers each time get() runs. The module's result is null-checked, so a null
 * becomes a NullPointerException instead of an injected null.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.NetworkService;

public final class MySolidAppModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final MySolidAppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  public MySolidAppModule_ProvidesNetworkServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
  }

  @Override
  public NetworkService get() {
    // The Application is fetched first and then the DebugModeService, because arguments are
    // evaluated left to right. Nothing is cached here, so each call reaches the module again.
    return Preconditions.checkNotNull(
        module.providesNetworkService(applicationProvider.get(), debugModeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesNetworkServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    return new MySolidAppModule_ProvidesNetworkServiceFactory(module, applicationProvider, debugModeServiceProvider);
  }

  /**
   * Same construction and null check for callers with ready instances.
   */
  public static NetworkService providesNetworkService(MySolidAppModule instance,
      Application application, DebugModeService debugModeService) {
    return Preconditions.checkNotNull(
        instance.providesNetworkService(application, debugModeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a DebugModeService for dependency injection by taking a debug-mode API interface,
 * debug-mode storage, a settings manager and a device-details service from four providers and
 * passing them to the module's providesDebugModeService method. A null result from the module is
 * turned into a NullPointerException instead of being passed on. The static
 * providesDebugModeService method does the same work for callers that already hold the four
 * dependencies.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.debugmode.DebugModeStorage;
import pl.rennovel.msc.android.features.debugmode.MySolidDebugModeApiInterface;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidAppModule_ProvidesDebugModeServiceFactory implements Factory<DebugModeService> {
  /**
   * Module whose providesDebugModeService method does the actual construction; this class only
   * gathers its inputs and checks its output.
   */
  private final MySolidAppModule module;

  /**
   * The constructor only stores the four providers. Each provider is asked for a value on every
   * get() call, so the service receives whatever each provider returns at that moment.
   */
  private final Provider<MySolidDebugModeApiInterface> debugModeApiInterfaceProvider;

  private final Provider<DebugModeStorage> debugModeStorageProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceDetailsService> deviceDetailsServiceProvider;

  public MySolidAppModule_ProvidesDebugModeServiceFactory(MySolidAppModule module,
      Provider<MySolidDebugModeApiInterface> debugModeApiInterfaceProvider,
      Provider<DebugModeStorage> debugModeStorageProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceDetailsService> deviceDetailsServiceProvider) {
    this.module = module;
    this.debugModeApiInterfaceProvider = debugModeApiInterfaceProvider;
    this.debugModeStorageProvider = debugModeStorageProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceDetailsServiceProvider = deviceDetailsServiceProvider;
  }

  @Override
  public DebugModeService get() {
    // Java evaluates arguments left to right, so the API interface, storage, settings and
    // device-details providers are queried in that order before the module method runs. If any of
    // them throws, the module is never called. This class keeps no instance, so every call goes
    // back to the module.
    return Preconditions.checkNotNull(
        module.providesDebugModeService(
            debugModeApiInterfaceProvider.get(),
            debugModeStorageProvider.get(),
            settingsManagerProvider.get(),
            deviceDetailsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it calls no provider, so nothing is built until get() is
   * invoked.
   */
  public static MySolidAppModule_ProvidesDebugModeServiceFactory create(MySolidAppModule module,
      Provider<MySolidDebugModeApiInterface> debugModeApiInterfaceProvider,
      Provider<DebugModeStorage> debugModeStorageProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceDetailsService> deviceDetailsServiceProvider) {
    return new MySolidAppModule_ProvidesDebugModeServiceFactory(module, debugModeApiInterfaceProvider, debugModeStorageProvider, settingsManagerProvider, deviceDetailsServiceProvider);
  }

  /**
   * Skips the providers entirely: the caller passes ready instances, and the module's result gets
   * the same null check.
   */
  public static DebugModeService providesDebugModeService(MySolidAppModule instance,
      MySolidDebugModeApiInterface debugModeApiInterface, DebugModeStorage debugModeStorage,
      SettingsManager settingsManager, DeviceDetailsService deviceDetailsService) {
    return Preconditions.checkNotNull(
        instance.providesDebugModeService(
            debugModeApiInterface,
            debugModeStorage,
            settingsManager,
            deviceDetailsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

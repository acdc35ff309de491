/*
 * Supplies a LocationManagerFacade, which the module builds from the Application and the
 * SettingsManager; both come from providers queried inside get(). The module method is named
 * providesLocationService although the type it yields is LocationManagerFacade, so look for the
 * binding under both names. A null result is turned into a NullPointerException.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidAppModule_ProvidesLocationServiceFactory implements Factory<LocationManagerFacade> {
  private final MySolidAppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MySolidAppModule_ProvidesLocationServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LocationManagerFacade get() {
    // The Application provider is read before the settings provider, and a failure in either stops
    // the module call. Every get() repeats both lookups.
    return Preconditions.checkNotNull(
        module.providesLocationService(applicationProvider.get(), settingsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesLocationServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MySolidAppModule_ProvidesLocationServiceFactory(module, applicationProvider, settingsManagerProvider);
  }

  /**
   * Static form that takes the two instances directly, with the same null rule.
   */
  public static LocationManagerFacade providesLocationService(MySolidAppModule instance,
      Application application, SettingsManager settingsManager) {
    return Preconditions.checkNotNull(
        instance.providesLocationService(application, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Sets the two injectable fields of MainActivity, locationManagerFacade and mSettingsManager, from
 * providers. injectMembers asks each provider for a value at call time, the location facade first
 * and then settings, and passes each value to a static setter. The static setters can also be
 * called directly with ready instances. create is a static shortcut for the constructor.
 */
package pl.rennovel.msc.android.features.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LocationManagerFacade> locationManagerFacadeProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  public MainActivity_MembersInjector(
      Provider<LocationManagerFacade> locationManagerFacadeProvider,
      Provider<SettingsManager> mSettingsManagerProvider) {
    this.locationManagerFacadeProvider = locationManagerFacadeProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LocationManagerFacade> locationManagerFacadeProvider,
      Provider<SettingsManager> mSettingsManagerProvider) {
    return new MainActivity_MembersInjector(locationManagerFacadeProvider, mSettingsManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call takes new values from the providers, so whether activities share these objects
    // depends on what the providers return.
    injectLocationManagerFacade(instance, locationManagerFacadeProvider.get());
    injectMSettingsManager(instance, mSettingsManagerProvider.get());
  }

  public static void injectLocationManagerFacade(
      MainActivity instance, LocationManagerFacade locationManagerFacade) {
    instance.locationManagerFacade = locationManagerFacade;
  }

  public static void injectMSettingsManager(
      MainActivity instance, SettingsManager mSettingsManager) {
    instance.mSettingsManager = mSettingsManager;
  }
}

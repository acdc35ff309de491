/*
 * Builds SettingsPresenter instances for Dagger from four providers, one for each constructor
 * dependency. create wraps the providers in a factory. Each call to get pulls a value from every
 * provider and passes them to newInstance in constructor order, and newInstance calls the @Inject
 * constructor directly. Whether a dependency is new or reused on each call depends on that
 * Provider, not on this class.
 */
package pl.rennovel.msc.android.features.main.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<LocationManagerFacade> locationManagerFacadeProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  public SettingsPresenter_Factory(
                                   Provider<EventBus> eventBusProvider,
                                   Provider<SettingsManager> settingsManagerProvider,
                                   Provider<LocationManagerFacade> locationManagerFacadeProvider,
                                   Provider<SecureViewUtils> secureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.locationManagerFacadeProvider = locationManagerFacadeProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each call builds a new presenter. The arguments must stay in the order eventBus,
    // settingsManager, locationManagerFacade, secureViewUtils to match the constructor.
    return newInstance(eventBusProvider.get(), settingsManagerProvider.get(), locationManagerFacadeProvider.get(), secureViewUtilsProvider.get());
  }

  public static SettingsPresenter_Factory create(
                                                 Provider<EventBus> eventBusProvider,
                                                 Provider<SettingsManager> settingsManagerProvider,
                                                 Provider<LocationManagerFacade> locationManagerFacadeProvider,
                                                 Provider<SecureViewUtils> secureViewUtilsProvider) {
    return new SettingsPresenter_Factory(eventBusProvider, settingsManagerProvider, locationManagerFacadeProvider, secureViewUtilsProvider);
  }

  /**
   * Lets code that already holds the four dependencies build a presenter without going through
   * providers.
   */
  public static SettingsPresenter newInstance(EventBus eventBus, SettingsManager settingsManager, LocationManagerFacade locationManagerFacade, SecureViewUtils secureViewUtils) {
    return new SettingsPresenter(eventBus, settingsManager, locationManagerFacade, secureViewUtils);
  }
}

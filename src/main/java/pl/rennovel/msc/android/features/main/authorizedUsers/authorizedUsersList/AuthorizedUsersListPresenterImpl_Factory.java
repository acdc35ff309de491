/*
 * Builds AuthorizedUsersListPresenterImpl instances for the dependency injection graph. It holds
 * one Provider for each of the presenter's eight constructor dependencies. Each get() call asks
 * every provider for a value and passes them, in constructor order, to newInstance, which creates
 * a new presenter. create only wraps the providers, so no dependency is resolved until get() is
 * called.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class AuthorizedUsersListPresenterImpl_Factory implements Factory<AuthorizedUsersListPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  /**
   * Only stores the providers; nothing is resolved at construction time.
   */
  public AuthorizedUsersListPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider, Provider<Application> applicationProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider,
      Provider<SettingsManager> mSettingsManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.applicationProvider = applicationProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
  }

  @Override
  public AuthorizedUsersListPresenterImpl get() {
    // Resolves all eight dependencies on every call, and newInstance uses new, so each call
    // returns a separate presenter with its own cached user list and PIN-cancel flag.
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), applicationProvider.get(), mySolidServiceApiInterfaceProvider.get(), networkServiceProvider.get(), sessionServiceProvider.get(), secureViewUtilsProvider.get(), mSettingsManagerProvider.get());
  }

  public static AuthorizedUsersListPresenterImpl_Factory create(
      Provider<EventBus> eventBusProvider, Provider<IntentStarter> intentStarterProvider,
      Provider<Application> applicationProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider,
      Provider<SettingsManager> mSettingsManagerProvider) {
    // Static entry point for the injection graph; equivalent to calling the constructor.
    return new AuthorizedUsersListPresenterImpl_Factory(eventBusProvider, intentStarterProvider, applicationProvider, mySolidServiceApiInterfaceProvider, networkServiceProvider, sessionServiceProvider, secureViewUtilsProvider, mSettingsManagerProvider);
  }

  public static AuthorizedUsersListPresenterImpl newInstance(EventBus eventBus,
      IntentStarter intentStarter, Application application,
      MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService,
      SessionService sessionService, SecureViewUtils secureViewUtils,
      SettingsManager mSettingsManager) {
    // The argument order must match the presenter constructor exactly: event bus, intent starter,
    // application, service API, network service, session service, secure view utilities, settings
    // manager.
    return new AuthorizedUsersListPresenterImpl(eventBus, intentStarter, application, mySolidServiceApiInterface, networkService, sessionService, secureViewUtils, mSettingsManager);
  }
}

/*
 * Builds EditAuthorizedUserPresenterImpl for dependency injection from seven providers, one per
 * constructor parameter. The constructor and create only store the providers. Each get call asks
 * every provider for its value and passes the values to newInstance, which calls the presenter's
 * constructor. Whether those values are shared instances depends on the providers themselves.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class EditAuthorizedUserPresenterImpl_Factory implements Factory<EditAuthorizedUserPresenterImpl> {
  /**
   * The seven provider fields are assigned once in the constructor and are never changed, in the
   * same order as the presenter's constructor parameters.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;

  private final Provider<NetworkService> mNetworkServiceProvider;

  private final Provider<SecureViewUtils> mSecureViewUtilsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public EditAuthorizedUserPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
      Provider<NetworkService> mNetworkServiceProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mMySolidServiceApiInterfaceProvider = mMySolidServiceApiInterfaceProvider;
    this.mNetworkServiceProvider = mNetworkServiceProvider;
    this.mSecureViewUtilsProvider = mSecureViewUtilsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public EditAuthorizedUserPresenterImpl get() {
    // Each get call invokes all seven providers in constructor order (bus, intent starter,
    // session, API, network, secure view, settings) and builds a new presenter from the results.
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), mMySolidServiceApiInterfaceProvider.get(), mNetworkServiceProvider.get(), mSecureViewUtilsProvider.get(), settingsManagerProvider.get());
  }

  public static EditAuthorizedUserPresenterImpl_Factory create(
      Provider<EventBus> eventBusProvider, Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
      Provider<NetworkService> mNetworkServiceProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Creates the factory the same way as the public constructor.
    return new EditAuthorizedUserPresenterImpl_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, mMySolidServiceApiInterfaceProvider, mNetworkServiceProvider, mSecureViewUtilsProvider, settingsManagerProvider);
  }

  public static EditAuthorizedUserPresenterImpl newInstance(EventBus bus, IntentStarter intentStarter,
      SessionService sessionService, MySolidServiceApiInterface mMySolidServiceApiInterface,
      NetworkService networkService, SecureViewUtils secureViewUtils,
      SettingsManager settingsManager) {
    // Builds the presenter directly from ready values, without providers.
    return new EditAuthorizedUserPresenterImpl(bus, intentStarter, sessionService, mMySolidServiceApiInterface, networkService, secureViewUtils, settingsManager);
  }
}

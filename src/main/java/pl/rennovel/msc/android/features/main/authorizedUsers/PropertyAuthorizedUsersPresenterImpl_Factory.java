/*
 * Builds PropertyAuthorizedUsersPresenterImpl for Dagger from four providers that match its
 * injected constructor. create and the constructor only store the providers. On each call, get
 * resolves all four in field order and constructs a new presenter through newInstance, so this
 * factory never shares an instance.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class PropertyAuthorizedUsersPresenterImpl_Factory implements Factory<PropertyAuthorizedUsersPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  public PropertyAuthorizedUsersPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public PropertyAuthorizedUsersPresenterImpl get() {
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), networkServiceProvider.get());
  }

  public static PropertyAuthorizedUsersPresenterImpl_Factory create(
      Provider<EventBus> eventBusProvider, Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new PropertyAuthorizedUsersPresenterImpl_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, networkServiceProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies; get uses it, and callers can use it
   * without providers.
   */
  public static PropertyAuthorizedUsersPresenterImpl newInstance(EventBus eventBus,
      IntentStarter intentStarter, SessionService sessionService, NetworkService networkService) {
    return new PropertyAuthorizedUsersPresenterImpl(eventBus, intentStarter, sessionService, networkService);
  }
}

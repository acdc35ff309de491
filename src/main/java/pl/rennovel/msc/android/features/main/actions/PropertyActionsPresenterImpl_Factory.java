/*
 * Builds PropertyActionsPresenterImpl instances for Dagger from four Providers. The static create
 * wraps the providers in a factory. get() resolves each provider on every call and hands the
 * results to newInstance, which calls the injected constructor directly, so each get() constructs
 * a new presenter.
 */
package pl.rennovel.msc.android.features.main.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;

@SuppressWarnings("all")
public final class PropertyActionsPresenterImpl_Factory implements Factory<PropertyActionsPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<NetworkService> networkServiceProvider;

  public PropertyActionsPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<NetworkService> networkServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public PropertyActionsPresenterImpl get() {
    // The providers are read in the constructor's parameter order: bus, session service, intent
    // starter, network service.
    return newInstance(eventBusProvider.get(), sessionServiceProvider.get(), intentStarterProvider.get(), networkServiceProvider.get());
  }

  public static PropertyActionsPresenterImpl_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new PropertyActionsPresenterImpl_Factory(eventBusProvider, sessionServiceProvider, intentStarterProvider, networkServiceProvider);
  }

  /**
   * Lets callers build the presenter from already-resolved dependencies without going through the
   * providers.
   */
  public static PropertyActionsPresenterImpl newInstance(EventBus bus, SessionService service,
      IntentStarter starter, NetworkService networkService) {
    return new PropertyActionsPresenterImpl(bus, service, starter, networkService);
  }
}

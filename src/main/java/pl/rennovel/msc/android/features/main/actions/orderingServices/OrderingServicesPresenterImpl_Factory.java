/*
 * Dagger Factory that builds OrderingServicesPresenterImpl from six providers, one per constructor
 * parameter. get() asks each provider for a value at call time and passes the values to
 * newInstance, so each call yields a new presenter. create() only wraps the providers in a
 * factory, and newInstance() calls the constructor directly when the dependencies are already at
 * hand.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class OrderingServicesPresenterImpl_Factory implements Factory<OrderingServicesPresenterImpl> {
  /**
   * Providers are held rather than their values, so dependencies are resolved on each get() and
   * not once when the factory is made.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  public OrderingServicesPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
  }

  @Override
  public OrderingServicesPresenterImpl get() {
    // Argument order follows the presenter constructor exactly; all six types differ, so a
    // mismatch fails to compile instead of passing a wrong dependency.
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), mySolidServiceApiInterfaceProvider.get(), networkServiceProvider.get(), secureViewUtilsProvider.get());
  }

  public static OrderingServicesPresenterImpl_Factory create(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    // Stores the providers without calling any of them, so nothing is resolved until get() runs.
    return new OrderingServicesPresenterImpl_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, mySolidServiceApiInterfaceProvider, networkServiceProvider, secureViewUtilsProvider);
  }

  public static OrderingServicesPresenterImpl newInstance(EventBus eventBus,
      IntentStarter intentStarter, SessionService sessionService,
      MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService,
      SecureViewUtils secureViewUtils) {
    // Plain constructor call with no providers involved, building a presenter from dependencies
    // the caller supplies.
    return new OrderingServicesPresenterImpl(eventBus, intentStarter, sessionService, mySolidServiceApiInterface, networkService, secureViewUtils);
  }
}

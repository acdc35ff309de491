/*
 * Builds EventHistoryPresenter instances for dependency injection from one javax.inject Provider
 * per constructor dependency. get() asks every provider for a value on each call and passes the
 * values to newInstance in the constructor's parameter order, so each call yields a new presenter.
 * create wraps a set of providers in a factory, and newInstance calls the injected constructor
 * directly with values that are already resolved.
 */
package pl.rennovel.msc.android.features.main.actions.eventHistory;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class EventHistoryPresenter_Factory implements Factory<EventHistoryPresenter> {
  /**
   * There is one provider field per constructor parameter of the presenter, and each is read only
   * in get().
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<NetworkService> mNetworkServiceProvider;

  private final Provider<DebugModeService> mDebugModeServiceProvider;

  private final Provider<SecureViewUtils> mSecureViewUtilsProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependencies.
   */
  public EventHistoryPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SessionService> sessionServiceProvider, Provider<Application> mApplicationProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<NetworkService> mNetworkServiceProvider,
      Provider<DebugModeService> mDebugModeServiceProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.mNetworkServiceProvider = mNetworkServiceProvider;
    this.mDebugModeServiceProvider = mDebugModeServiceProvider;
    this.mSecureViewUtilsProvider = mSecureViewUtilsProvider;
  }

  @Override
  public EventHistoryPresenter get() {
    // The argument order must match the EventHistoryPresenter constructor: event bus, API
    // interface, session, application, intent starter, network, debug mode, secure view.
    return newInstance(eventBusProvider.get(), mySolidServiceApiInterfaceProvider.get(), sessionServiceProvider.get(), mApplicationProvider.get(), intentStarterProvider.get(), mNetworkServiceProvider.get(), mDebugModeServiceProvider.get(), mSecureViewUtilsProvider.get());
  }

  public static EventHistoryPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SessionService> sessionServiceProvider, Provider<Application> mApplicationProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<NetworkService> mNetworkServiceProvider,
      Provider<DebugModeService> mDebugModeServiceProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    return new EventHistoryPresenter_Factory(eventBusProvider, mySolidServiceApiInterfaceProvider, sessionServiceProvider, mApplicationProvider, intentStarterProvider, mNetworkServiceProvider, mDebugModeServiceProvider, mSecureViewUtilsProvider);
  }

  /**
   * Bypasses the providers entirely; callers must pass the dependencies in the same order as the
   * constructor.
   */
  public static EventHistoryPresenter newInstance(EventBus eventBus,
      MySolidServiceApiInterface mySolidServiceApiInterface, SessionService sessionService,
      Application applicationContext, IntentStarter intentStarter, NetworkService networkService,
      DebugModeService debugModeService, SecureViewUtils secureViewUtils) {
    return new EventHistoryPresenter(eventBus, mySolidServiceApiInterface, sessionService, applicationContext, intentStarter, networkService, debugModeService, secureViewUtils);
  }
}

/*
 * Builds ScheduleOrderPresenterImpl instances for dependency injection. The factory holds one
 * Provider per constructor dependency, and each get() call asks every provider for a value and
 * passes all seven to newInstance, which calls the presenter constructor. create() wraps the
 * providers into a factory, while newInstance() lets callers that already hold the dependencies
 * build a presenter directly.
 */
package pl.rennovel.msc.android.features.main.actions.scheduleOrder;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class ScheduleOrderPresenterImpl_Factory implements Factory<ScheduleOrderPresenterImpl> {
  /**
   * Each provider field is set once in the constructor and only read in get(). Whether a provider
   * hands out a shared or a fresh object is decided by whoever supplied it.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  public ScheduleOrderPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider, Provider<Application> applicationProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.applicationProvider = applicationProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
  }

  /**
   * Every call constructs a new presenter, fetching the dependencies in constructor-parameter
   * order. A scoped provider yields the same object across calls, while an unscoped one yields a
   * new one each time.
   */
  @Override
  public ScheduleOrderPresenterImpl get() {
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), mySolidServiceApiInterfaceProvider.get(), networkServiceProvider.get(), applicationProvider.get(), secureViewUtilsProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static ScheduleOrderPresenterImpl_Factory create(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider, Provider<Application> applicationProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    return new ScheduleOrderPresenterImpl_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, mySolidServiceApiInterfaceProvider, networkServiceProvider, applicationProvider, secureViewUtilsProvider);
  }

  /**
   * Argument order must match the ScheduleOrderPresenterImpl constructor, because the values are
   * passed by position.
   */
  public static ScheduleOrderPresenterImpl newInstance(EventBus eventBus,
      IntentStarter intentStarter, SessionService sessionService,
      MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService,
      Application application, SecureViewUtils secureViewUtils) {
    return new ScheduleOrderPresenterImpl(eventBus, intentStarter, sessionService, mySolidServiceApiInterface, networkService, application, secureViewUtils);
  }
}

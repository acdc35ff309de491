/*
 * Builds ActionsListPresenter objects for Dagger by keeping one provider per constructor argument
 * and asking each for a value whenever a presenter is needed.
 */
package pl.rennovel.msc.android.features.main.actions.actionsList;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;

public final class ActionsListPresenter_Factory implements Factory<ActionsListPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  public ActionsListPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
  }

  @Override
  public ActionsListPresenter get() {
    // Each call asks every provider anew and constructs a new presenter; whether the bus and
    // services are shared between presenters depends on the providers passed in.
    return newInstance(
        eventBusProvider.get(), networkServiceProvider.get(), mySolidServiceApiInterfaceProvider.get());
  }

  /**
   * Wraps the three providers in a new factory without calling them yet.
   */
  public static ActionsListPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    return new ActionsListPresenter_Factory(
        eventBusProvider, networkServiceProvider, mySolidServiceApiInterfaceProvider);
  }

  /**
   * Builds a presenter directly from ready values, in the constructor's argument order, without
   * any providers.
   */
  public static ActionsListPresenter newInstance(
      EventBus eventBus,
      NetworkService networkService,
      MySolidServiceApiInterface mySolidServiceApiInterface) {
    return new ActionsListPresenter(
        eventBus, networkService, mySolidServiceApiInterface);
  }
}

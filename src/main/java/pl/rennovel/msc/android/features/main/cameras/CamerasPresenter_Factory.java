/*
 * Builds CamerasPresenter for Dagger. It holds one provider per constructor argument, and on each
 * get() it pulls values from them and calls the constructor. Whether those values are shared or
 * fresh depends on how each provider is scoped.
 */
package pl.rennovel.msc.android.features.main.cameras;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class CamerasPresenter_Factory implements Factory<CamerasPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  public CamerasPresenter_Factory(
      Provider<EventBus> eventBusProvider, Provider<SecureViewUtils> secureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
  }

  @Override
  public CamerasPresenter get() {
    // Every call builds a new presenter. The providers are read in constructor-argument order.
    return newInstance(eventBusProvider.get(), secureViewUtilsProvider.get());
  }

  public static CamerasPresenter_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SecureViewUtils> secureViewUtilsProvider) {
    return new CamerasPresenter_Factory(eventBusProvider, secureViewUtilsProvider);
  }

  /**
   * Builds the presenter directly from values the caller already holds, without going through
   * providers.
   */
  public static CamerasPresenter newInstance(EventBus eventBus, SecureViewUtils secureViewUtils) {
    return new CamerasPresenter(eventBus, secureViewUtils);
  }
}

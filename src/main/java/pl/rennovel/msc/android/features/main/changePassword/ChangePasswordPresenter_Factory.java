/*
 * Supplies ChangePasswordPresenter to Dagger. It holds six providers, one per constructor
 * parameter, and reads them in constructor order each time get() runs, so every call yields a new
 * presenter. Whether the dependencies themselves are shared is decided by each provider's scope.
 * The static create and newInstance methods offer provider-based and direct construction.
 */
package pl.rennovel.msc.android.features.main.changePassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  /**
   * Providers are stored in the same order as the presenter's constructor parameters, and get()
   * reads them in that order.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MySolidApiInterface> mySolidApiInterfaceProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  private final Provider<SecureViewUtils> mSecureViewUtilsProvider;

  public ChangePasswordPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mySolidApiInterfaceProvider = mySolidApiInterfaceProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
    this.mSecureViewUtilsProvider = mSecureViewUtilsProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The first three values go to the base presenter's constructor, and the last three are kept
    // on the presenter itself.
    return newInstance(
        eventBusProvider.get(),
        intentStarterProvider.get(),
        sessionServiceProvider.get(),
        mySolidApiInterfaceProvider.get(),
        mSettingsManagerProvider.get(),
        mSecureViewUtilsProvider.get());
  }

  /**
   * Wires the providers into a factory; no values are pulled from them until get() is called.
   */
  public static ChangePasswordPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    return new ChangePasswordPresenter_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, mySolidApiInterfaceProvider, mSettingsManagerProvider, mSecureViewUtilsProvider);
  }

  /**
   * Builds the presenter directly from values the caller already holds, without going through
   * providers.
   */
  public static ChangePasswordPresenter newInstance(
      EventBus eventBus, IntentStarter intentStarter, SessionService sessionService, MySolidApiInterface mySolidApiInterface, SettingsManager settingsManager, SecureViewUtils secureViewUtils) {
    return new ChangePasswordPresenter(eventBus, intentStarter, sessionService, mySolidApiInterface, settingsManager, secureViewUtils);
  }
}

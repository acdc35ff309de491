/*
 * Builds MainPresenter from seven providers, one for each constructor argument. get() asks every
 * provider for a value on each call and passes the values to newInstance in constructor order:
 * event bus, intent starter, session service, settings, amber state, debug mode, then the API
 * interface. create wraps the constructor. newInstance builds a presenter directly from ready
 * values, with no provider involved.
 */
package pl.rennovel.msc.android.features.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * The providers are kept rather than their values, so each get() fetches fresh arguments and
   * returns a new presenter.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AmberStateManager> amberStateManagerProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  public MainPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.amberStateManagerProvider = amberStateManagerProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
  }

  @Override
  public MainPresenter get() {
    return newInstance(
        eventBusProvider.get(),
        intentStarterProvider.get(),
        sessionServiceProvider.get(),
        settingsManagerProvider.get(),
        amberStateManagerProvider.get(),
        debugModeServiceProvider.get(),
        mySolidServiceApiInterfaceProvider.get());
  }

  /**
   * Takes the same providers, in the same order, as the constructor.
   */
  public static MainPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    return new MainPresenter_Factory(
        eventBusProvider,
        intentStarterProvider,
        sessionServiceProvider,
        settingsManagerProvider,
        amberStateManagerProvider,
        debugModeServiceProvider,
        mySolidServiceApiInterfaceProvider);
  }

  /**
   * Positional arguments go straight to the MainPresenter constructor. Because the parameter types
   * all differ, a wrong order fails to compile.
   */
  public static MainPresenter newInstance(
      EventBus eventBus,
      IntentStarter intentStarter,
      SessionService sessionService,
      SettingsManager settingsManager,
      AmberStateManager amberStateManager,
      DebugModeService debugModeService,
      MySolidServiceApiInterface mySolidServiceApiInterface) {
    return new MainPresenter(
        eventBus,
        intentStarter,
        sessionService,
        settingsManager,
        amberStateManager,
        debugModeService,
        mySolidServiceApiInterface);
  }
}

/*
 * Builds AmberTimerPresenter instances for Dagger from nine providers, one for each constructor
 * dependency. The constructor and create only store the providers, and nothing is resolved until
 * get is called. Each get call asks every provider for a value, in field order, and passes the
 * results to newInstance, which calls the presenter constructor. The factory keeps no instance, so
 * each get returns a new presenter; whether its dependencies are shared depends on the providers
 * passed in.
 */
package pl.rennovel.msc.android.features.main.amber;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class AmberTimerPresenter_Factory implements Factory<AmberTimerPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IntentStarter> intentStarterProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AmberStateManager> amberStateManagerProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<PinCodeService> pinCodeServiceProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing and all
   * resolution waits for get.
   */
  public AmberTimerPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<PinCodeService> pinCodeServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.intentStarterProvider = intentStarterProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.amberStateManagerProvider = amberStateManagerProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.pinCodeServiceProvider = pinCodeServiceProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
  }

  @Override
  public AmberTimerPresenter get() {
    // Resolves all nine dependencies on every call, in the order event bus, intent starter,
    // session, API interface, settings, amber state, network, PIN code and debug mode. This
    // matches the parameter order of newInstance, and it is also the order in which any side
    // effects of the providers happen.
    return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), mySolidServiceApiInterfaceProvider.get(), settingsManagerProvider.get(), amberStateManagerProvider.get(), networkServiceProvider.get(), pinCodeServiceProvider.get(), debugModeServiceProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so callers can get a factory without
   * naming the constructor.
   */
  public static AmberTimerPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<IntentStarter> intentStarterProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<PinCodeService> pinCodeServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    return new AmberTimerPresenter_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, mySolidServiceApiInterfaceProvider, settingsManagerProvider, amberStateManagerProvider, networkServiceProvider, pinCodeServiceProvider, debugModeServiceProvider);
  }

  /**
   * Constructs the presenter directly from dependencies that are already resolved, without
   * providers; get delegates here so both paths share one constructor call.
   */
  public static AmberTimerPresenter newInstance(EventBus eventBus, IntentStarter intentStarter,
      SessionService sessionService, MySolidServiceApiInterface mySolidServiceApiInterface,
      SettingsManager settingsManager, AmberStateManager amberStateManager,
      NetworkService networkService, PinCodeService pinCodeService,
      DebugModeService debugModeService) {
    return new AmberTimerPresenter(eventBus, intentStarter, sessionService, mySolidServiceApiInterface, settingsManager, amberStateManager, networkService, pinCodeService, debugModeService);
  }
}

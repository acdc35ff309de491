/*
 * Builds SignInPresenterImpl instances for Dagger from eight providers, one for each constructor
 * argument. get pulls a value from every provider on each call and passes them in the
 * constructor's order, so each call creates a new presenter; whether the dependencies themselves
 * are shared depends on how each provider is scoped. create wraps a set of providers in a factory,
 * and newInstance builds a presenter straight from values already in hand.
 */
package pl.rennovel.msc.android.features.authentication;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.keyboard.KeyboardService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class SignInPresenterImpl_Factory implements Factory<SignInPresenterImpl> {
  /**
   * Providers are kept unresolved, so values are fetched only when get runs, and again on each
   * call.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MySolidApiInterface> mySolidApiInterfaceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  private final Provider<DeviceDetailsService> deviceDetailsServiceProvider;

  private final Provider<KeyboardService> keyboardServiceProvider;

  public SignInPresenterImpl_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<DeviceDetailsService> deviceDetailsServiceProvider,
      Provider<KeyboardService> keyboardServiceProvider) {
    // The constructor only stores the providers; nothing is resolved here.
    this.eventBusProvider = eventBusProvider;
    this.mySolidApiInterfaceProvider = mySolidApiInterfaceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
    this.deviceDetailsServiceProvider = deviceDetailsServiceProvider;
    this.keyboardServiceProvider = keyboardServiceProvider;
  }

  @Override
  public SignInPresenterImpl get() {
    // The arguments follow the presenter constructor's parameter order, from the event bus to the
    // keyboard service.
    return newInstance(eventBusProvider.get(), mySolidApiInterfaceProvider.get(), settingsManagerProvider.get(), objectMapperProvider.get(), networkServiceProvider.get(), debugModeServiceProvider.get(), deviceDetailsServiceProvider.get(), keyboardServiceProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same providers.
   */
  public static SignInPresenterImpl_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<DeviceDetailsService> deviceDetailsServiceProvider,
      Provider<KeyboardService> keyboardServiceProvider) {
    return new SignInPresenterImpl_Factory(eventBusProvider, mySolidApiInterfaceProvider, settingsManagerProvider, objectMapperProvider, networkServiceProvider, debugModeServiceProvider, deviceDetailsServiceProvider, keyboardServiceProvider);
  }

  /**
   * Used by get, and also usable by callers that already hold the eight dependencies and need no
   * providers.
   */
  public static SignInPresenterImpl newInstance(
      EventBus eventBus,
      MySolidApiInterface mySolidApiInterface,
      SettingsManager settingsManager,
      ObjectMapper objectMapper,
      NetworkService networkService,
      DebugModeService debugModeService,
      DeviceDetailsService deviceDetailsService,
      KeyboardService keyboardService) {
    return new SignInPresenterImpl(eventBus, mySolidApiInterface, settingsManager, objectMapper, networkService, debugModeService, deviceDetailsService, keyboardService);
  }
}

/*
 * Builds ActiveAlarmsPresenterImpl for Dagger: it holds one Provider for each constructor
 * dependency and, on each get(), pulls a value from every provider and passes them to the
 * constructor. The static create builds the factory from the providers, and the static newInstance
 * calls the constructor directly with values that are already resolved. The argument order in get
 * and newInstance has to match the constructor's order: bus, network service, settings, API
 * interface, DAO, PIN service, debug mode service, converter, secure view utilities.
 */
package pl.rennovel.msc.android.features.main.alarm.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.converter.AlarmEventConverter;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

/**
 * The factory keeps no presenter of its own, so each get() call builds a new instance.
 */
public final class ActiveAlarmsPresenterImpl_Factory implements Factory<ActiveAlarmsPresenterImpl> {
  /**
   * The providers are only stored here; none of them is asked for a value until get() runs.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<AlarmEventDao> alarmEventDaoProvider;

  private final Provider<PinCodeService> pinCodeServiceProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  private final Provider<AlarmEventConverter> alarmEventConverterProvider;

  private final Provider<SecureViewUtils> secureViewUtilsProvider;

  /**
   * Stores the nine providers without calling any of them, so building the factory resolves no
   * dependencies.
   */
  public ActiveAlarmsPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<AlarmEventDao> alarmEventDaoProvider,
      Provider<PinCodeService> pinCodeServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<AlarmEventConverter> alarmEventConverterProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.alarmEventDaoProvider = alarmEventDaoProvider;
    this.pinCodeServiceProvider = pinCodeServiceProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
    this.alarmEventConverterProvider = alarmEventConverterProvider;
    this.secureViewUtilsProvider = secureViewUtilsProvider;
  }

  @Override
  public ActiveAlarmsPresenterImpl get() {
    // Each call asks all nine providers for a value, in constructor order, and the presenter
    // receives whatever each provider yields at that moment.
    return newInstance(eventBusProvider.get(), networkServiceProvider.get(), settingsManagerProvider.get(), mySolidServiceApiInterfaceProvider.get(), alarmEventDaoProvider.get(), pinCodeServiceProvider.get(), debugModeServiceProvider.get(), alarmEventConverterProvider.get(), secureViewUtilsProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same providers in
   * the same order.
   */
  public static ActiveAlarmsPresenterImpl_Factory create(Provider<EventBus> eventBusProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<AlarmEventDao> alarmEventDaoProvider,
      Provider<PinCodeService> pinCodeServiceProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<AlarmEventConverter> alarmEventConverterProvider,
      Provider<SecureViewUtils> secureViewUtilsProvider) {
    return new ActiveAlarmsPresenterImpl_Factory(eventBusProvider, networkServiceProvider, settingsManagerProvider, mySolidServiceApiInterfaceProvider, alarmEventDaoProvider, pinCodeServiceProvider, debugModeServiceProvider, alarmEventConverterProvider, secureViewUtilsProvider);
  }

  /**
   * Skips the providers entirely: the caller passes resolved dependencies and gets a new presenter
   * built directly from them.
   */
  public static ActiveAlarmsPresenterImpl newInstance(EventBus bus, NetworkService networkService,
      SettingsManager settingsManager, MySolidServiceApiInterface mySolidServiceApiInterface,
      AlarmEventDao alarmEventDao, PinCodeService pinCodeService,
      DebugModeService debugModeService, AlarmEventConverter alarmEventConverter,
      SecureViewUtils secureViewUtils) {
    return new ActiveAlarmsPresenterImpl(bus, networkService, settingsManager, mySolidServiceApiInterface, alarmEventDao, pinCodeService, debugModeService, alarmEventConverter, secureViewUtils);
  }
}

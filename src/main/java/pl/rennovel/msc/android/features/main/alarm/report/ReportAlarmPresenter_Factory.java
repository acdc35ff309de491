/*
 * Builds ReportAlarmPresenter instances for Dagger by holding one Provider per presenter
 * constructor dependency. Each get() call asks every provider for a value and hands all eleven to
 * newInstance, which is the one place the presenter constructor is called. create() wraps a set of
 * providers in a new factory and resolves nothing, so no dependency is built until get() runs. The
 * only state is the final provider references, fixed at construction, so one factory can serve any
 * number of get() calls.
 */
package pl.rennovel.msc.android.features.main.alarm.report;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;

public final class ReportAlarmPresenter_Factory implements Factory<ReportAlarmPresenter> {
  /**
   * Providers are stored instead of resolved objects so that each get() asks again; whether that
   * yields a fresh or a shared instance depends on how the binding is scoped in the Dagger
   * component.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PropertyDetailsConverter> propertyDetailsConverterProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<AlarmEventDao> alarmEventDaoProvider;

  private final Provider<PropertyDetailsDao> propertyDetailsDaoProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<AmberStateManager> amberStateManagerProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  private final Provider<LocationManagerFacade> locationManagerFacadeProvider;

  /**
   * Parameter order matches the presenter constructor, and create(), get() and newInstance all
   * pass arguments in this same order; every type differs, so reordering one list without the
   * others would not compile.
   */
  public ReportAlarmPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PropertyDetailsConverter> propertyDetailsConverterProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AlarmEventDao> alarmEventDaoProvider,
      Provider<PropertyDetailsDao> propertyDetailsDaoProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<LocationManagerFacade> locationManagerFacadeProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.propertyDetailsConverterProvider = propertyDetailsConverterProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.alarmEventDaoProvider = alarmEventDaoProvider;
    this.propertyDetailsDaoProvider = propertyDetailsDaoProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.amberStateManagerProvider = amberStateManagerProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
    this.locationManagerFacadeProvider = locationManagerFacadeProvider;
  }

  @Override
  public ReportAlarmPresenter get() {
    // Java evaluates these arguments left to right, so if a provider throws, the providers after
    // it are not called and no presenter is built.
    return newInstance(
        eventBusProvider.get(),
        mySolidServiceApiInterfaceProvider.get(),
        settingsManagerProvider.get(),
        propertyDetailsConverterProvider.get(),
        notificationServiceProvider.get(),
        alarmEventDaoProvider.get(),
        propertyDetailsDaoProvider.get(),
        networkServiceProvider.get(),
        amberStateManagerProvider.get(),
        debugModeServiceProvider.get(),
        locationManagerFacadeProvider.get());
  }

  /**
   * Static entry point used by the component wiring; it only stores the providers and triggers no
   * construction, keeping dependency creation lazy until get().
   */
  public static ReportAlarmPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PropertyDetailsConverter> propertyDetailsConverterProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AlarmEventDao> alarmEventDaoProvider,
      Provider<PropertyDetailsDao> propertyDetailsDaoProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AmberStateManager> amberStateManagerProvider,
      Provider<DebugModeService> debugModeServiceProvider,
      Provider<LocationManagerFacade> locationManagerFacadeProvider) {
    return new ReportAlarmPresenter_Factory(
        eventBusProvider,
        mySolidServiceApiInterfaceProvider,
        settingsManagerProvider,
        propertyDetailsConverterProvider,
        notificationServiceProvider,
        alarmEventDaoProvider,
        propertyDetailsDaoProvider,
        networkServiceProvider,
        amberStateManagerProvider,
        debugModeServiceProvider,
        locationManagerFacadeProvider);
  }

  /**
   * Lets a caller that already holds all eleven objects build a presenter without providers; get()
   * routes through here so construction logic lives in a single method.
   */
  public static ReportAlarmPresenter newInstance(
      EventBus eventBus,
      MySolidServiceApiInterface mySolidServiceApiInterface,
      SettingsManager settingsManager,
      PropertyDetailsConverter propertyDetailsConverter,
      NotificationService notificationService,
      AlarmEventDao alarmEventDao,
      PropertyDetailsDao propertyDetailsDao,
      NetworkService networkService,
      AmberStateManager amberStateManager,
      DebugModeService debugModeService,
      LocationManagerFacade locationManagerFacade) {
    return new ReportAlarmPresenter(
        eventBus,
        mySolidServiceApiInterface,
        settingsManager,
        propertyDetailsConverter,
        notificationService,
        alarmEventDao,
        propertyDetailsDao,
        networkService,
        amberStateManager,
        debugModeService,
        locationManagerFacade);
  }
}

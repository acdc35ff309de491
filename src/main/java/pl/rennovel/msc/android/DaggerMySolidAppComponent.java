/*
 * Builds and holds the app's object graph. It wires provider objects for shared services once,
 * then hands out presenters and fills fields of objects the framework has already created. Callers
 * get a component only through builder(), whose build() supplies the four modules, and the
 * constructor runs initialize() to connect every provider before any accessor can be called. Each
 * shared service is created lazily on its first get() and then reused for the component's
 * lifetime, so all presenters built by one component see the same EventBus, settings manager, API
 * interfaces and so on. Presenters and SecureViewUtils, by contrast, are constructed fresh on
 * every call.
 */
package pl.rennovel.msc.android;

import android.app.Application;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.data.DataModule;
import pl.rennovel.msc.android.data.DataModule_ProvidesAlarmEventDAOFactory;
import pl.rennovel.msc.android.data.DataModule_ProvidesPropertyDetailsDAOFactory;
import pl.rennovel.msc.android.data.DataModule_ProvidesSettingsDAOFactory;
import pl.rennovel.msc.android.data.dao.AlarmEventDao;
import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.data.dao.SettingsDao;
import pl.rennovel.msc.android.dialog.SecureViewPinInputDialogFragment;
import pl.rennovel.msc.android.dialog.SecureViewPinInputDialogFragment_MembersInjector;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.authentication.SignInPresenter;
import pl.rennovel.msc.android.features.authentication.SignInPresenterImpl;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.debugmode.DebugModeStorage;
import pl.rennovel.msc.android.features.debugmode.MySolidDebugModeApiInterface;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainActivity_MembersInjector;
import pl.rennovel.msc.android.features.main.MainPresenter;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsPresenter;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.ContactPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.ContactPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.eventHistory.EventHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.orderingServices.ConvoyChecker;
import pl.rennovel.msc.android.features.main.actions.orderingServices.ConvoyChecker_Factory;
import pl.rennovel.msc.android.features.main.actions.orderingServices.OrderingServicesPresenter;
import pl.rennovel.msc.android.features.main.actions.orderingServices.OrderingServicesPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.relayOrder.RelayOrderPresenter;
import pl.rennovel.msc.android.features.main.actions.relayOrder.RelayOrderPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListPresenter;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.schedule.SchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.SchedulePresenterImpl;
import pl.rennovel.msc.android.features.main.actions.schedule.editSchedule.EditSchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.editSchedule.EditSchedulePresenterImpl;
import pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule.SpecialSchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule.SpecialSchedulePresenterImpl;
import pl.rennovel.msc.android.features.main.actions.scheduleOrder.ScheduleOrderPresenter;
import pl.rennovel.msc.android.features.main.actions.scheduleOrder.ScheduleOrderPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryPresenterImpl;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsFragment;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsPresenter;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsPresenterImpl;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmFragment;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmFragment_MembersInjector;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmPresenter;
import pl.rennovel.msc.android.features.main.amber.AmberTimerPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenterImpl;
import pl.rennovel.msc.android.features.main.cameras.CamerasFragment;
import pl.rennovel.msc.android.features.main.cameras.CamerasPresenter;
import pl.rennovel.msc.android.features.main.changePassword.ChangePasswordFragment;
import pl.rennovel.msc.android.features.main.changePassword.ChangePasswordPresenter;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsPresenter;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesFragment;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesPresenter;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesPresenterImpl;
import pl.rennovel.msc.android.features.main.settings.SettingsFragment;
import pl.rennovel.msc.android.features.main.settings.SettingsPresenter;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerPresenter;
import pl.rennovel.msc.android.features.registration.RegistrationPresenter;
import pl.rennovel.msc.android.features.registration.RegistrationPresenterImpl;
import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.DeviceDetailsService;
import pl.rennovel.msc.android.features.shared.LocationManagerFacade;
import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;
import pl.rennovel.msc.android.features.shared.firebase.MySolidFirebaseMessagingServiceImpl;
import pl.rennovel.msc.android.features.shared.firebase.MySolidFirebaseMessagingServiceImpl_MembersInjector;
import pl.rennovel.msc.android.features.shared.keyboard.KeyboardService;
import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.features.update.UpdateRequiredActivity;
import pl.rennovel.msc.android.features.update.UpdateRequiredPresenter;
import pl.rennovel.msc.android.mapping.MappingModule;
import pl.rennovel.msc.android.mapping.MappingModule_ProvidesAlarmEventConverterFactory;
import pl.rennovel.msc.android.mapping.MappingModule_ProvidesPropertyDetailsConverterFactory;
import pl.rennovel.msc.android.mapping.converter.AlarmEventConverter;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;
import pl.rennovel.msc.android.utility.LanguageUtils;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener_MembersInjector;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

/**
 * Keep one instance for as long as the shared services should live. Building a second component
 * gives it its own set of cached providers, so every service cached here is created again for it.
 */
public final class DaggerMySolidAppComponent implements MySolidAppComponent {
  /**
   * Every Provider field below is assigned once, in initialize(), and wrapped in DoubleCheck. Its
   * first get() runs the module's factory and each later get() returns that same cached object,
   * with creation guarded by a lock when several threads race.
   */
  private Provider<EventBus> providesEventBusProvider;

  /**
   * Declared here but assigned near the end of initialize(), after the debug-mode service provider
   * it depends on. Field order has no effect; only assignment order does.
   */
  private Provider<IntentStarter> providesIntentStarterProvider;

  /**
   * Many providers below take this provider rather than the Application itself, so nothing is
   * requested from the module until some dependent is first resolved.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Built from the Application; it is the common input behind both the settings manager and the
   * amber state manager.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * Comes from DataModule and is consumed only by the settings-manager factory.
   */
  private Provider<SettingsDao> providesSettingsDAOProvider;

  /**
   * The most widely shared dependency here. The token and email providers, the session, location,
   * debug-mode and PIN services, many presenters and all five members injectors take it.
   */
  private Provider<SettingsManager> providesSettingsManagerProvider;

  /**
   * Shares the SharedPreferences provider with the settings manager, so both are built on one
   * preferences object per component.
   */
  private Provider<AmberStateManager> providesAmberStateManagerProvider;

  private Provider<ObjectMapper> providesObjectMapperProvider;

  /**
   * The token and email providers are ServiceGenerator's nested types. Both are built from the
   * settings manager and are passed to the API-interface factories, not to ServiceGenerator
   * itself.
   */
  private Provider<ServiceGenerator.TokenProvider> providesTokenProvider;

  private Provider<ServiceGenerator.EmailProvider> providesEmailProvider;

  /**
   * Depends only on the ObjectMapper and is the common source for all three API interface
   * providers.
   */
  private Provider<ServiceGenerator> providesServiceGeneratorProvider;

  /**
   * Built with the email provider but, unlike the other two API interfaces, without the token
   * provider. Only the sign-in, registration and change-password presenters receive it.
   */
  private Provider<MySolidApiInterface> providesMySolidApiInterfaceProvider;

  /**
   * Used by the session service and by ReportAlarmPresenter.
   */
  private Provider<NotificationService> providesNotificationServiceProvider;

  private Provider<SessionService> providesSessionServiceProvider;

  /**
   * Supplies MySolidServiceApiInterface. It is passed wherever that interface is required,
   * including the session and PIN services, SecureViewUtils and the three members injectors that
   * set an API interface.
   */
  private Provider<MySolidServiceApiInterface> providesMySolidAlarmApiInterfaceProvider;

  /**
   * Needs both the Application and the settings manager. It is given to MainActivity, the
   * report-alarm presenter and the settings presenter.
   */
  private Provider<LocationManagerFacade> providesLocationServiceProvider;

  /**
   * Takes nothing but the app module and is consumed only by the debug-mode service factory.
   */
  private Provider<DebugModeStorage> providesDebugModeStorageProvider;

  /**
   * Built from the Application; it feeds both the debug-mode service and the sign-in presenter.
   */
  private Provider<DeviceDetailsService> providesDeviceDetailsServiceProvider;

  private Provider<MySolidDebugModeApiInterface> providesMySolidDebugModeApiInterfaceProvider;

  /**
   * Combines its own API interface, its storage, the settings manager and device details. The
   * network service and IntentStarter are both built on it, so resolving either of them first
   * creates this whole chain.
   */
  private Provider<DebugModeService> providesDebugModeServiceProvider;

  private Provider<KeyboardService> providesKeyboardServiceProvider;

  private Provider<MultiLanguageService> providesMultiLanguageServiceProvider;

  /**
   * Passed to SecureViewUtils, ConvoyChecker and many presenters.
   */
  private Provider<NetworkService> providesNetworkServiceProvider;

  /**
   * The two converters come from MappingModule and the two DAOs from DataModule. None of these
   * four factories takes another provider, so they add no ordering constraints to initialize().
   */
  private Provider<AlarmEventConverter> providesAlarmEventConverterProvider;

  private Provider<AlarmEventDao> providesAlarmEventDAOProvider;

  private Provider<PropertyDetailsDao> providesPropertyDetailsDAOProvider;

  /**
   * Built from the service API interface and the settings manager. It is used by the
   * active-alarms, PIN-settings and amber-timer presenters.
   */
  private Provider<PinCodeService> providesPinCodeServiceProvider;

  private Provider<PropertyDetailsConverter> providesPropertyDetailsConverterProvider;

  /**
   * Private so that a component only comes out of Builder.build(), which ensures none of the four
   * modules is null by the time initialize() runs.
   */
  private DaggerMySolidAppComponent(
      MySolidAppModule mySolidAppModuleParam,
      MySolidApiModule mySolidApiModuleParam,
      DataModule dataModuleParam,
      MappingModule mappingModuleParam) {

    // All wiring happens here, once; no provider field is reassigned afterwards.
    initialize(mySolidAppModuleParam, mySolidApiModuleParam, dataModuleParam, mappingModuleParam);
  }

  /**
   * Entry point for creating a component; see Builder for which module is mandatory and which get
   * defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new SignInPresenterImpl from eight cached singletons. Two sign-in
   * presenters are therefore distinct objects that share the same EventBus, API interface,
   * settings manager and other services.
   */
  private SignInPresenterImpl getSignInPresenterImpl() {
    return new SignInPresenterImpl(
        providesEventBusProvider.get(),
        providesMySolidApiInterfaceProvider.get(),
        providesSettingsManagerProvider.get(),
        providesObjectMapperProvider.get(),
        providesNetworkServiceProvider.get(),
        providesDebugModeServiceProvider.get(),
        providesDeviceDetailsServiceProvider.get(),
        providesKeyboardServiceProvider.get());
  }

  /**
   * Registration uses the email-only MySolidApiInterface, not the service API interface most
   * feature presenters receive.
   */
  private RegistrationPresenterImpl getRegistrationPresenterImpl() {
    return new RegistrationPresenterImpl(
        providesEventBusProvider.get(),
        providesMySolidApiInterfaceProvider.get(),
        providesSettingsManagerProvider.get());
  }

  /**
   * Not cached: every call returns a new SecureViewUtils over the shared service API interface,
   * settings manager and network service. For example, calling activeAlarmPresenter() and then
   * camerasPresenter() yields two distinct SecureViewUtils objects wrapping the same three
   * services, so each presenter has its own helper.
   */
  private SecureViewUtils getSecureViewUtils() {
    return new SecureViewUtils(
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesSettingsManagerProvider.get(),
        providesNetworkServiceProvider.get());
  }

  /**
   * Nine arguments: the shared alarm DAO, alarm converter, PIN and debug-mode services, plus a
   * fresh SecureViewUtils. The presenter itself is new per call.
   */
  private ActiveAlarmsPresenterImpl getActiveAlarmsPresenterImpl() {
    return new ActiveAlarmsPresenterImpl(
        providesEventBusProvider.get(),
        providesNetworkServiceProvider.get(),
        providesSettingsManagerProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesAlarmEventDAOProvider.get(),
        providesPinCodeServiceProvider.get(),
        providesDebugModeServiceProvider.get(),
        providesAlarmEventConverterProvider.get(),
        getSecureViewUtils());
  }

  /**
   * Its property-details DAO and converter are the same cached objects given to
   * ReportAlarmPresenter, so both presenters hold one DAO instance.
   */
  private ProtectedPropertiesPresenterImpl getProtectedPropertiesPresenterImpl() {
    return new ProtectedPropertiesPresenterImpl(
        providesEventBusProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesPropertyDetailsDAOProvider.get(),
        providesPropertyDetailsConverterProvider.get(),
        providesDebugModeServiceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils());
  }

  /**
   * Relay list and relay order take the same seven dependencies in different orders. Here
   * Application comes before the API interface; in relay order it comes after the network service.
   * When either constructor changes, the argument order in its builder must follow it.
   */
  private RelayListPresenterImpl getRelayListPresenterImpl() {
    return new RelayListPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesApplicationProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils());
  }

  /**
   * Same dependency set and order as the schedule-order and contact presenters below.
   */
  private RelayOrderPresenterImpl getRelayOrderPresenterImpl() {
    return new RelayOrderPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get(),
        getSecureViewUtils());
  }

  private ScheduleOrderPresenterImpl getScheduleOrderPresenterImpl() {
    return new ScheduleOrderPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get(),
        getSecureViewUtils());
  }

  /**
   * Takes four dependencies and receives neither an API interface nor a SecureViewUtils.
   */
  private PropertyActionsPresenterImpl getPropertyActionsPresenterImpl() {
    return new PropertyActionsPresenterImpl(
        providesEventBusProvider.get(),
        providesSessionServiceProvider.get(),
        providesIntentStarterProvider.get(),
        providesNetworkServiceProvider.get());
  }

  /**
   * Same as relay order but without the Application argument.
   */
  private OrderingServicesPresenterImpl getOrderingServicesPresenterImpl() {
    return new OrderingServicesPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils());
  }

  private ContactPresenterImpl getContactPresenterImpl() {
    return new ContactPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get(),
        getSecureViewUtils());
  }

  /**
   * This presenter and the edit and special schedule presenters take identical argument lists.
   * Unlike the order presenters, none of them gets a SecureViewUtils.
   */
  private SchedulePresenterImpl getSchedulePresenterImpl() {
    return new SchedulePresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get());
  }

  private EditSchedulePresenterImpl getEditSchedulePresenterImpl() {
    return new EditSchedulePresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get());
  }

  private SpecialSchedulePresenterImpl getSpecialSchedulePresenterImpl() {
    return new SpecialSchedulePresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesApplicationProvider.get());
  }

  /**
   * Contact-history and service-history presenters share one argument list, with Application ahead
   * of the API interface as in the relay list presenter.
   */
  private ContactHistoryPresenterImpl getContactHistoryPresenterImpl() {
    return new ContactHistoryPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesApplicationProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils());
  }

  private ServiceHistoryPresenterImpl getServiceHistoryPresenterImpl() {
    return new ServiceHistoryPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesApplicationProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils());
  }

  /**
   * This authorized-users presenter gets no API interface. The list, add and edit presenters below
   * do, and they also take the settings manager as their last argument.
   */
  private PropertyAuthorizedUsersPresenterImpl getPropertyAuthorizedUsersPresenterImpl() {
    return new PropertyAuthorizedUsersPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesNetworkServiceProvider.get());
  }

  /**
   * The only authorized-user presenter that also receives the Application. Its session argument
   * comes after the network service rather than third.
   */
  private AuthorizedUsersListPresenterImpl getAuthorizedUsersListPresenterImpl() {
    return new AuthorizedUsersListPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesApplicationProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        providesSessionServiceProvider.get(),
        getSecureViewUtils(),
        providesSettingsManagerProvider.get());
  }

  private AddAuthorizedUserPresenterImpl getAddAuthorizedUserPresenterImpl() {
    return new AddAuthorizedUserPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils(),
        providesSettingsManagerProvider.get());
  }

  /**
   * Same argument list as the add presenter above.
   */
  private EditAuthorizedUserPresenterImpl getEditAuthorizedUserPresenterImpl() {
    return new EditAuthorizedUserPresenterImpl(
        providesEventBusProvider.get(),
        providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get(),
        getSecureViewUtils(),
        providesSettingsManagerProvider.get());
  }

  /**
   * Wires every provider without building any service; DoubleCheck defers each factory until its
   * first get(). The order is a rule, not style. A provider field must be assigned before it is
   * passed to a later create(), because the field's current value is what gets passed. Moving the
   * settings-manager assignment below the token provider, say, would hand that factory a null
   * provider. Dependencies therefore always come first: Application before shared preferences,
   * preferences and SettingsDao before the settings manager, and so on down to the PIN service.
   */
  private void initialize(
      final MySolidAppModule mySolidAppModuleParam,
      final MySolidApiModule mySolidApiModuleParam,
      final DataModule dataModuleParam,
      final MappingModule mappingModuleParam) {
    // EventBus has no provider inputs, so its position here is free.
    this.providesEventBusProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesEventBusFactory.create(mySolidAppModuleParam));
    this.providesApplicationProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesApplicationFactory.create(mySolidAppModuleParam));
    // Needs providesApplicationProvider, which is assigned just above.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesSharedPreferencesFactory.create(
            mySolidAppModuleParam, providesApplicationProvider));
    this.providesSettingsDAOProvider =
        DoubleCheck.provider(DataModule_ProvidesSettingsDAOFactory.create(dataModuleParam));
    // Both inputs, preferences and SettingsDao, are assigned above. The token, email, session,
    // location, debug-mode and PIN providers further down depend on this one in turn.
    this.providesSettingsManagerProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesSettingsManagerFactory.create(
            mySolidAppModuleParam, providesSharedPreferencesProvider, providesSettingsDAOProvider));
    this.providesAmberStateManagerProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesAmberStateManagerFactory.create(
            mySolidAppModuleParam, providesSharedPreferencesProvider));
    // Must precede the ServiceGenerator, which is built from it.
    this.providesObjectMapperProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesObjectMapperFactory.create(mySolidAppModuleParam));
    this.providesServiceGeneratorProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesServiceGeneratorFactory.create(
            mySolidAppModuleParam, providesObjectMapperProvider));
    // The token and email providers are built from the settings-manager provider; with
    // DoubleCheck, each is one object for the component's life.
    this.providesTokenProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesTokenProviderFactory.create(
            mySolidAppModuleParam, providesSettingsManagerProvider));
    this.providesEmailProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesEmailProviderFactory.create(
            mySolidAppModuleParam, providesSettingsManagerProvider));
    // Needs five earlier providers: service generator, token, email, EventBus and Application. It
    // must stay below all of them and above the session and PIN service providers that consume it.
    this.providesMySolidAlarmApiInterfaceProvider =
        DoubleCheck.provider(MySolidApiModule_ProvidesMySolidAlarmApiInterfaceFactory.create(
            mySolidApiModuleParam,
            providesServiceGeneratorProvider,
            providesTokenProvider,
            providesEmailProvider,
            providesEventBusProvider,
            providesApplicationProvider));
    // Only needs Application. It is placed before the session service, which takes it.
    this.providesNotificationServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesNotificationServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider));
    // Joins the settings manager, notifications and the service API interface, all three assigned
    // above.
    this.providesSessionServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesSessionServiceFactory.create(
            mySolidAppModuleParam,
            providesSettingsManagerProvider,
            providesNotificationServiceProvider,
            providesMySolidAlarmApiInterfaceProvider));
    this.providesLocationServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesLocationServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider, providesSettingsManagerProvider));
    // Takes the same inputs as the service API interface except Application.
    this.providesMySolidDebugModeApiInterfaceProvider =
        DoubleCheck.provider(MySolidApiModule_ProvidesMySolidDebugModeApiInterfaceFactory.create(
            mySolidApiModuleParam,
            providesServiceGeneratorProvider,
            providesTokenProvider,
            providesEmailProvider,
            providesEventBusProvider));
    this.providesDebugModeStorageProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesDebugModeStorageFactory.create(mySolidAppModuleParam));
    this.providesDeviceDetailsServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesDeviceDetailsServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider));
    // Assigned after its four inputs. The network service and IntentStarter below both take it, so
    // it must stay above them.
    this.providesDebugModeServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesDebugModeServiceFactory.create(
            mySolidAppModuleParam,
            providesMySolidDebugModeApiInterfaceProvider,
            providesDebugModeStorageProvider,
            providesSettingsManagerProvider,
            providesDeviceDetailsServiceProvider));
    this.providesMultiLanguageServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesMultiLanguageServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider));
    // Built without the token provider, unlike the two API interfaces above.
    this.providesMySolidApiInterfaceProvider =
        DoubleCheck.provider(MySolidApiModule_ProvidesMySolidApiInterfaceFactory.create(
            mySolidApiModuleParam, providesServiceGeneratorProvider, providesEmailProvider));
    // The network service and the IntentStarter below each combine Application with the debug-mode
    // service.
    this.providesNetworkServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesNetworkServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider, providesDebugModeServiceProvider));
    this.providesKeyboardServiceProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesKeyboardServiceFactory.create(
            mySolidAppModuleParam, providesApplicationProvider));
    this.providesIntentStarterProvider =
        DoubleCheck.provider(MySolidAppModule_ProvidesIntentStarterFactory.create(
            mySolidAppModuleParam, providesApplicationProvider, providesDebugModeServiceProvider));
    // The converter and DAO factories take only their module, so these lines have no ordering
    // constraint.
    this.providesPropertyDetailsConverterProvider =
        DoubleCheck.provider(MappingModule_ProvidesPropertyDetailsConverterFactory.create(mappingModuleParam));
    this.providesAlarmEventDAOProvider =
        DoubleCheck.provider(DataModule_ProvidesAlarmEventDAOFactory.create(dataModuleParam));
    this.providesPropertyDetailsDAOProvider =
        DoubleCheck.provider(DataModule_ProvidesPropertyDetailsDAOFactory.create(dataModuleParam));
    // Needs the service API interface and the settings manager, both assigned earlier.
    this.providesPinCodeServiceProvider =
        DoubleCheck.provider(MySolidApiModule_ProvidesPinCodeServiceFactory.create(
            mySolidApiModuleParam,
            providesMySolidAlarmApiInterfaceProvider,
            providesSettingsManagerProvider));
    // The last assignment; after it every provider field is non-null and the constructor returns.
    this.providesAlarmEventConverterProvider =
        DoubleCheck.provider(MappingModule_ProvidesAlarmEventConverterFactory.create(mappingModuleParam));
  }

  /**
   * Fills the service's fields with shared instances after the system has constructed it; see
   * injectMySolidFirebaseMessagingServiceImpl for the five fields set.
   */
  @Override
  public void inject(MySolidFirebaseMessagingServiceImpl mySolidFirebaseMessagingService) {
    injectMySolidFirebaseMessagingServiceImpl(mySolidFirebaseMessagingService);
  }

  /**
   * A no-op: a SignInActivity passed here gets no fields set. The same holds for every inject
   * overload below whose body is empty.
   */
  @Override
  public void inject(SignInActivity signInActivity) {}

  /**
   * Sets only the location facade and the settings manager on the activity.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Only the settings manager is set on the fragment.
   */
  @Override
  public void inject(ReportAlarmFragment reportAlarmFragment) {
    injectReportAlarmFragment(reportAlarmFragment);
  }

  /**
   * Empty, like the sign-in overload; a presenter passed in is left unchanged.
   */
  @Override
  public void inject(PropertyActionsPresenter propertyActionsPresenter) {}

  @Override
  public void inject(ActionsListPresenter actionsListPresenter) {}

  @Override
  public void inject(ContactPresenter contactPresenter) {}

  @Override
  public void inject(ContactHistoryPresenter contactHistoryPresenter) {}

  /**
   * Leaves an existing checker untouched; convoyChecker() below returns a fully built one instead.
   */
  @Override
  public void inject(ConvoyChecker convoyChecker) {}

  @Override
  public void inject(OrderingServicesPresenter orderingServicesPresenter) {}

  @Override
  public void inject(RelayOrderPresenter relayOrderPresenter) {}

  @Override
  public void inject(RelayListPresenter relayListPresenter) {}

  @Override
  public void inject(SchedulePresenter schedulePresenter) {}

  @Override
  public void inject(EditSchedulePresenter editSchedulePresenter) {}

  @Override
  public void inject(SpecialSchedulePresenter specialSchedulePresenter) {}

  @Override
  public void inject(ScheduleOrderPresenter scheduleOrderPresenter) {}

  /**
   * This fragment and the four fragments in the overloads that follow get no fields set here.
   */
  @Override
  public void inject(ActiveAlarmsFragment activeAlarmsFragment) {}

  @Override
  public void inject(CamerasFragment camerasFragment) {}

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {}

  @Override
  public void inject(ProtectedPropertiesFragment protectedPropertiesFragment) {}

  @Override
  public void inject(SettingsFragment settingsFragment) {}

  /**
   * The presenter passed here is left as is; serverPresenter() below builds a fully wired
   * MultiLangServerPresenter.
   */
  @Override
  public void inject(MultiLangServerPresenter multiLangServerPresenter) {}

  @Override
  public void inject(UpdateRequiredActivity updateRequiredActivity) {}

  /**
   * Sets the service API interface and the settings manager on an existing listener.
   */
  @Override
  public void inject(SecureViewPinInputListener secureViewPinInputListener) {
    injectSecureViewPinInputListener(secureViewPinInputListener);
  }

  /**
   * Sets the debug-mode service on top of the same two fields the pin-input listener receives.
   */
  @Override
  public void inject(
      SecureViewPinInputDialogFragment secureViewPinInputDialogFragment) {
    injectSecureViewPinInputDialogFragment(secureViewPinInputDialogFragment);
  }

  /**
   * Builds a new presenter on each call from four shared services. It is the only accessor here
   * that uses the multi-language service.
   */
  @Override
  public MultiLangServerPresenter serverPresenter() {
    return new MultiLangServerPresenter(
      providesSettingsManagerProvider.get(),
      providesSessionServiceProvider.get(),
      providesMultiLanguageServiceProvider.get(),
      providesDebugModeServiceProvider.get());
  }

  /**
   * Returns the implementation through its interface type, so callers depend only on
   * SignInPresenter. Each accessor that delegates to a private get...Impl() method follows the
   * same pattern.
   */
  @Override
  public SignInPresenter signInPresenter() {
    return getSignInPresenterImpl();
  }

  @Override
  public RegistrationPresenter registrationPresenter() {
    return getRegistrationPresenterImpl();
  }

  /**
   * Receives the amber state manager and the service API interface along with navigation and
   * session services; a new presenter is made per call.
   */
  @Override
  public MainPresenter mainPresenter() {
    return new MainPresenter(
      providesEventBusProvider.get(),
      providesIntentStarterProvider.get(),
      providesSessionServiceProvider.get(),
      providesSettingsManagerProvider.get(),
      providesAmberStateManagerProvider.get(),
      providesDebugModeServiceProvider.get(),
      providesMySolidAlarmApiInterfaceProvider.get());
  }

  /**
   * The largest argument list in this class, eleven shared services. It uses both DAOs, the
   * property-details converter, notifications, location and amber state. Its alarm DAO is the same
   * instance the active-alarms presenter gets, and its property-details DAO the same one the
   * protected-properties presenter gets.
   */
  @Override
  public ReportAlarmPresenter reportAlarmPresenter() {
    return new ReportAlarmPresenter(
      providesEventBusProvider.get(),
      providesMySolidAlarmApiInterfaceProvider.get(),
      providesSettingsManagerProvider.get(),
      providesPropertyDetailsConverterProvider.get(),
      providesNotificationServiceProvider.get(),
      providesAlarmEventDAOProvider.get(),
      providesPropertyDetailsDAOProvider.get(),
      providesNetworkServiceProvider.get(),
      providesAmberStateManagerProvider.get(),
      providesDebugModeServiceProvider.get(),
      providesLocationServiceProvider.get());
  }

  /**
   * Gets location and a fresh SecureViewUtils in addition to EventBus and the settings manager.
   */
  @Override
  public SettingsPresenter settingsPresenter() {
    return new SettingsPresenter(
      providesEventBusProvider.get(),
      providesSettingsManagerProvider.get(),
      providesLocationServiceProvider.get(),
      getSecureViewUtils());
  }

  /**
   * Takes both the PIN service and the service API interface that the PIN service is itself built
   * from; both are the component's shared instances.
   */
  @Override
  public PinSettingsPresenter pinSettingsPresenter() {
    return new PinSettingsPresenter(
      providesEventBusProvider.get(),
      providesSettingsManagerProvider.get(),
      providesNetworkServiceProvider.get(),
      providesMySolidAlarmApiInterfaceProvider.get(),
      providesDebugModeServiceProvider.get(),
      providesPinCodeServiceProvider.get());
  }

  /**
   * The smallest presenter here: EventBus plus a new SecureViewUtils.
   */
  @Override
  public CamerasPresenter camerasPresenter() {
    return new CamerasPresenter(providesEventBusProvider.get(), getSecureViewUtils());
  }

  /**
   * Uses the email-only MySolidApiInterface, like sign-in and registration.
   */
  @Override
  public ChangePasswordPresenter changePasswordPresenter() {
    return new ChangePasswordPresenter(
      providesEventBusProvider.get(),
      providesIntentStarterProvider.get(),
      providesSessionServiceProvider.get(),
      providesMySolidApiInterfaceProvider.get(),
      providesSettingsManagerProvider.get(),
      getSecureViewUtils());
  }

  @Override
  public ActiveAlarmsPresenter activeAlarmPresenter() {
    return getActiveAlarmsPresenterImpl();
  }

  /**
   * Gets the same cached AmberStateManager as the main and report-alarm presenters, so all three
   * hold one object per component.
   */
  @Override
  public AmberTimerPresenter amberTimerPresenter() {
    return new AmberTimerPresenter(
      providesEventBusProvider.get(),
      providesIntentStarterProvider.get(),
      providesSessionServiceProvider.get(),
      providesMySolidAlarmApiInterfaceProvider.get(),
      providesSettingsManagerProvider.get(),
      providesAmberStateManagerProvider.get(),
      providesNetworkServiceProvider.get(),
      providesPinCodeServiceProvider.get(),
      providesDebugModeServiceProvider.get());
  }

  @Override
  public ProtectedPropertiesPresenter protectedPropertiesPresenter() {
    return getProtectedPropertiesPresenterImpl();
  }

  /**
   * Built directly with its concrete type. Besides the usual services it receives the debug-mode
   * service and a fresh SecureViewUtils.
   */
  @Override
  public EventHistoryPresenter eventHistoryPresenter() {
    return new EventHistoryPresenter(providesEventBusProvider.get(),
      providesMySolidAlarmApiInterfaceProvider.get(),
      providesSessionServiceProvider.get(),
      providesApplicationProvider.get(),
      providesIntentStarterProvider.get(),
      providesNetworkServiceProvider.get(),
      providesDebugModeServiceProvider.get(),
      getSecureViewUtils());
  }

  @Override
  public RelayListPresenter relayListPresenter() {
    return getRelayListPresenterImpl();
  }

  @Override
  public RelayOrderPresenter relayOrderPresenter() {
    return getRelayOrderPresenterImpl();
  }

  @Override
  public ScheduleOrderPresenter scheduleOrderPresenter() {
    return getScheduleOrderPresenterImpl();
  }

  /**
   * Gets only EventBus, IntentStarter, the session service and the Application.
   */
  @Override
  public UpdateRequiredPresenter updateRequiredPresenter() {
    return new UpdateRequiredPresenter(
        providesEventBusProvider.get(), providesIntentStarterProvider.get(),
        providesSessionServiceProvider.get(), providesApplicationProvider.get());
  }

  @Override
  public PropertyActionsPresenter propertyActionPresenter() {
    return getPropertyActionsPresenterImpl();
  }

  /**
   * Needs only EventBus, the network service and the service API interface.
   */
  @Override
  public ActionsListPresenter actionsListPresenter() {
    return new ActionsListPresenter(
        providesEventBusProvider.get(),
        providesNetworkServiceProvider.get(),
        providesMySolidAlarmApiInterfaceProvider.get());
  }

  @Override
  public OrderingServicesPresenter orderingServicesPresenter() {
    return getOrderingServicesPresenterImpl();
  }

  @Override
  public ContactPresenter contactPresenter() {
    return getContactPresenterImpl();
  }

  @Override
  public SchedulePresenter schedulePresenter() {
    return getSchedulePresenterImpl();
  }

  @Override
  public EditSchedulePresenter editSchedulePresenter() {
    return getEditSchedulePresenterImpl();
  }

  @Override
  public SpecialSchedulePresenter specialSchedulePresenter() {
    return getSpecialSchedulePresenterImpl();
  }

  @Override
  public ContactHistoryPresenter contactHistoryPresenter() {
    return getContactHistoryPresenterImpl();
  }

  @Override
  public ServiceHistoryPresenter serviceHistoryPresenter() {
    return getServiceHistoryPresenterImpl();
  }

  @Override
  public PropertyAuthorizedUsersPresenter propertyAuthorizedUsersPresenter() {
    return getPropertyAuthorizedUsersPresenterImpl();
  }

  @Override
  public AuthorizedUsersListPresenter authorizedUsersListPresenter() {
    return getAuthorizedUsersListPresenterImpl();
  }

  @Override
  public AddAuthorizedUserPresenter addAuthorizedUserPresenter() {
    return getAddAuthorizedUserPresenterImpl();
  }

  @Override
  public EditAuthorizedUserPresenter editAuthorizedUserPresenter() {
    return getEditAuthorizedUserPresenterImpl();
  }

  /**
   * Each call wraps the shared settings manager in a new LanguageUtils.
   */
  @Override
  public LanguageUtils languageUtils() {
    return new LanguageUtils(providesSettingsManagerProvider.get());
  }

  /**
   * Goes through the ConvoyChecker factory's newInstance with the service API interface and the
   * network service, so each call yields a new checker over shared dependencies.
   */
  @Override
  public ConvoyChecker convoyChecker() {
    return ConvoyChecker_Factory.newInstance(
        providesMySolidAlarmApiInterfaceProvider.get(),
        providesNetworkServiceProvider.get());
  }

  /**
   * Each setter writes one shared instance into the already constructed service. The returned
   * reference is the object passed in, and inject() ignores it.
   */
  private MySolidFirebaseMessagingServiceImpl injectMySolidFirebaseMessagingServiceImpl(
      MySolidFirebaseMessagingServiceImpl instance) {
    MySolidFirebaseMessagingServiceImpl_MembersInjector.injectMEventBus(instance,
        providesEventBusProvider.get());
    MySolidFirebaseMessagingServiceImpl_MembersInjector.injectMSettingsManager(instance,
        providesSettingsManagerProvider.get());
    MySolidFirebaseMessagingServiceImpl_MembersInjector.injectMAmberStateManager(instance,
        providesAmberStateManagerProvider.get());
    MySolidFirebaseMessagingServiceImpl_MembersInjector.injectMMySolidServiceApiInterface(
        instance, providesMySolidAlarmApiInterfaceProvider.get());
    MySolidFirebaseMessagingServiceImpl_MembersInjector.injectMSessionService(instance,
        providesSessionServiceProvider.get());
    return instance;
  }

  /**
   * Both values are component-wide singletons, so every MainActivity injected by one component
   * shares them with the presenters that also take them.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectLocationManagerFacade(instance,
        providesLocationServiceProvider.get());
    MainActivity_MembersInjector.injectMSettingsManager(instance,
        providesSettingsManagerProvider.get());
    return instance;
  }

  private ReportAlarmFragment injectReportAlarmFragment(ReportAlarmFragment instance) {
    ReportAlarmFragment_MembersInjector.injectMSettingsManager(instance,
        providesSettingsManagerProvider.get());
    return instance;
  }

  /**
   * The listener and dialog-fragment injectors both set the service API interface and the settings
   * manager; only the dialog also gets the debug-mode service.
   */
  private SecureViewPinInputListener injectSecureViewPinInputListener(
      SecureViewPinInputListener instance) {
    SecureViewPinInputListener_MembersInjector.injectMMySolidServiceApiInterface(instance,
        providesMySolidAlarmApiInterfaceProvider.get());
    SecureViewPinInputListener_MembersInjector.injectMSettingsManager(instance,
        providesSettingsManagerProvider.get());
    return instance;
  }

  private SecureViewPinInputDialogFragment injectSecureViewPinInputDialogFragment(
      SecureViewPinInputDialogFragment instance) {
    SecureViewPinInputDialogFragment_MembersInjector.injectMMySolidServiceApiInterface(instance,
        providesMySolidAlarmApiInterfaceProvider.get());
    SecureViewPinInputDialogFragment_MembersInjector.injectMDebugModeService(instance,
        providesDebugModeServiceProvider.get());
    SecureViewPinInputDialogFragment_MembersInjector.injectMSettingsManager(instance,
        providesSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Collects modules before construction. Setters may be called in any order and more than once;
   * the last value set wins.
   */
  public static final class Builder {
    /**
     * Mandatory: build() fails if it was never set.
     */
    private MySolidAppModule mySolidAppModule;

    /**
     * This and the next two modules are optional; build() falls back to fresh default instances
     * when they are left unset.
     */
    private MySolidApiModule mySolidApiModule;

    private DataModule dataModule;

    private MappingModule mappingModule;

    /**
     * Private, so builders come only from DaggerMySolidAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull rejects a null module immediately with a NullPointerException instead of
     * letting build() see it later. The other three setters do the same.
     */
    public Builder mySolidAppModule(MySolidAppModule mySolidAppModule) {
      this.mySolidAppModule = Preconditions.checkNotNull(mySolidAppModule);
      return this;
    }

    public Builder mySolidApiModule(MySolidApiModule mySolidApiModule) {
      this.mySolidApiModule = Preconditions.checkNotNull(mySolidApiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder mappingModule(MappingModule mappingModule) {
      this.mappingModule = Preconditions.checkNotNull(mappingModule);
      return this;
    }

    /**
     * For example, builder().mySolidAppModule(m).build() passes the check, creates new
     * MySolidApiModule, DataModule and MappingModule objects and wires them. builder().build()
     * with no app module throws IllegalStateException from checkBuilderRequirement.
     */
    public MySolidAppComponent build() {
      // Unlike the other three modules, the app module is never constructed here. It supplies the
      // Application, so it must come from the caller.
      Preconditions.checkBuilderRequirement(mySolidAppModule, MySolidAppModule.class);
      // A default stored here is written back into the builder. Calling build() twice therefore
      // reuses the same module objects, while each component still gets its own providers.
      if (mySolidApiModule == null) {
        this.mySolidApiModule = new MySolidApiModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (mappingModule == null) {
        this.mappingModule = new MappingModule();
      }
      // Each build() returns a new component with its own DoubleCheck caches.
      return new DaggerMySolidAppComponent(
          mySolidAppModule, mySolidApiModule, dataModule, mappingModule);
    }
  }
}

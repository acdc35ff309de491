/*
 * Declares the singleton-scoped DI component built from five modules. It offers two kinds of entry
 * point. Inject methods fill the @Inject members of an object created elsewhere, such as
 * activities, fragments, the messaging service, a dialog and a listener. No-argument provision
 * methods return an object built from the graph. MySolidApp builds the component and exposes it,
 * and callers then either pass themselves to an inject method or ask for an object by return type.
 * Several presenters appear in both forms.
 */
package pl.rennovel.msc.android;

import dagger.Component;

import javax.inject.Singleton;

import pl.rennovel.msc.android.data.DataModule;
import pl.rennovel.msc.android.dialog.SecureViewPinInputDialogFragment;
import pl.rennovel.msc.android.features.authentication.SignInActivity;
import pl.rennovel.msc.android.features.authentication.SignInPresenter;
import pl.rennovel.msc.android.features.main.MainActivity;
import pl.rennovel.msc.android.features.main.MainPresenter;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsPresenter;
import pl.rennovel.msc.android.features.main.actions.actionsList.ActionsListPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.ContactPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.eventHistory.EventHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.orderingServices.ConvoyChecker;
import pl.rennovel.msc.android.features.main.actions.orderingServices.OrderingServicesPresenter;
import pl.rennovel.msc.android.features.main.actions.relayOrder.RelayOrderPresenter;
import pl.rennovel.msc.android.features.main.actions.relays.RelayListPresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.SchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.editSchedule.EditSchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.schedule.specialSchedule.SpecialSchedulePresenter;
import pl.rennovel.msc.android.features.main.actions.scheduleOrder.ScheduleOrderPresenter;
import pl.rennovel.msc.android.features.main.actions.servicesHistory.ServiceHistoryPresenter;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsFragment;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsPresenter;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmFragment;
import pl.rennovel.msc.android.features.main.alarm.report.ReportAlarmPresenter;
import pl.rennovel.msc.android.features.main.amber.AmberTimerPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.android.features.main.cameras.CamerasFragment;
import pl.rennovel.msc.android.features.main.cameras.CamerasPresenter;
import pl.rennovel.msc.android.features.main.changePassword.ChangePasswordFragment;
import pl.rennovel.msc.android.features.main.changePassword.ChangePasswordPresenter;
import pl.rennovel.msc.android.features.main.pinSettings.PinSettingsPresenter;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesFragment;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesPresenter;
import pl.rennovel.msc.android.features.main.settings.SettingsFragment;
import pl.rennovel.msc.android.features.main.settings.SettingsPresenter;
import pl.rennovel.msc.android.features.multiLangServer.MultiLangServerPresenter;
import pl.rennovel.msc.android.features.registration.RegistrationPresenter;
import pl.rennovel.msc.android.features.shared.firebase.MySolidFirebaseMessagingServiceImpl;
import pl.rennovel.msc.android.features.update.UpdateRequiredActivity;
import pl.rennovel.msc.android.features.update.UpdateRequiredPresenter;
import pl.rennovel.msc.android.mapping.MappingModule;
import pl.rennovel.msc.android.utility.LanguageUtils;
import pl.rennovel.msc.android.utility.secureView.SecureViewPinInputListener;

@Singleton
@Component(
        modules = {
                MySolidAppModule.class,
                MySolidApiModule.class,
                DataModule.class,
                MappingModule.class,
                MySolidPresenterModule.class
        }
)
public interface MySolidAppComponent {

    // Members injection follows the declared parameter type: inject(MainActivity) fills fields
    // declared in MainActivity and its supertypes, but a subclass passed here keeps its own
    // @Inject fields unset unless it gets its own method.
    void inject(SignInActivity signInActivity);
    void inject(MainActivity mainActivity);

    // Dialog fragments and the fragments below are created by the Android framework rather than
    // the graph, so their dependencies can only arrive through these explicit calls.
    void inject(SecureViewPinInputDialogFragment secureViewPinInputDialogFragment);
    // Presenters listed here can be created outside the graph and then have their fields filled;
    // the same types are also returned by provision methods further down.
    void inject(PropertyActionsPresenter propertyActionsPresenter);
    void inject(ActionsListPresenter actionsListPresenter);
    void inject(ContactPresenter contactPresenter);
    void inject(ContactHistoryPresenter contactHistoryPresenter);
    // ConvoyChecker is not a presenter but is handled the same way, with an inject method here and
    // a provision method below.
    void inject(ConvoyChecker convoyChecker);
    void inject(OrderingServicesPresenter orderingServicesPresenter);
    void inject(RelayOrderPresenter relayOrderPresenter);
    void inject(RelayListPresenter relayListPresenter);
    void inject(SchedulePresenter schedulePresenter);
    void inject(EditSchedulePresenter editSchedulePresenter);
    void inject(SpecialSchedulePresenter specialSchedulePresenter);
    void inject(ScheduleOrderPresenter scheduleOrderPresenter);

    void inject(ActiveAlarmsFragment activeAlarmsFragment);
    void inject(ReportAlarmFragment reportAlarmFragment);
    void inject(CamerasFragment camerasFragment);
    void inject(ChangePasswordFragment changePasswordFragment);
    void inject(ProtectedPropertiesFragment protectedPropertiesFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(MultiLangServerPresenter multiLangServerPresenter);
    // The messaging service is instantiated by the system, so it must call this itself before it
    // uses any injected field.
    void inject(MySolidFirebaseMessagingServiceImpl mySolidFirebaseMessagingService);

    void inject(UpdateRequiredActivity updateRequiredActivity);

    // A listener object built outside the graph receives its dependencies through this call.
    void inject(SecureViewPinInputListener secureViewPinInputListener);


    // Each provision method builds its return type through the graph, running its @Inject
    // constructor and then filling its @Inject fields. Whether repeated calls share one instance
    // depends on the scope of that type's binding, which is not set here.
    MainPresenter mainPresenter();
    ActiveAlarmsPresenter activeAlarmPresenter();
    ReportAlarmPresenter reportAlarmPresenter();
    AuthorizedUsersListPresenter authorizedUsersListPresenter();
    AddAuthorizedUserPresenter addAuthorizedUserPresenter();
    EditAuthorizedUserPresenter editAuthorizedUserPresenter();
    // An object obtained here already has its members injected, so it does not need to be passed
    // to the matching inject method as well.
    PropertyActionsPresenter propertyActionPresenter();
    ActionsListPresenter actionsListPresenter();
    PropertyAuthorizedUsersPresenter propertyAuthorizedUsersPresenter();
    ChangePasswordPresenter changePasswordPresenter();
    ProtectedPropertiesPresenter protectedPropertiesPresenter();
    SettingsPresenter settingsPresenter();
    SignInPresenter signInPresenter();
    RegistrationPresenter registrationPresenter();
    PinSettingsPresenter pinSettingsPresenter();
    ContactPresenter contactPresenter();
    ContactHistoryPresenter contactHistoryPresenter();
    RelayListPresenter relayListPresenter();
    // A utility rather than a presenter, obtained from the graph in the same way.
    LanguageUtils languageUtils();
    CamerasPresenter camerasPresenter();
    EventHistoryPresenter eventHistoryPresenter();
    ServiceHistoryPresenter serviceHistoryPresenter();
    OrderingServicesPresenter orderingServicesPresenter();
    ConvoyChecker convoyChecker();
    RelayOrderPresenter relayOrderPresenter();
    SchedulePresenter schedulePresenter();
    EditSchedulePresenter editSchedulePresenter();
    SpecialSchedulePresenter specialSchedulePresenter();
    ScheduleOrderPresenter scheduleOrderPresenter();
    // The method name differs from the type, so MultiLangServerPresenter is obtained through
    // serverPresenter().
    MultiLangServerPresenter serverPresenter();

    // The amber timer presenter is only available by provision; there is no inject method for it.
    AmberTimerPresenter amberTimerPresenter();

    // Used alongside inject(UpdateRequiredActivity) above: the activity gets its fields filled and
    // its presenter can come from here.
    UpdateRequiredPresenter updateRequiredPresenter();



}

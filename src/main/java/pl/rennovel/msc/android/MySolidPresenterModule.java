/*
 * Maps each of 19 presenter interfaces to its implementation class so that screens can inject the
 * interface alone. Dagger reads the return type and the parameter type of each abstract method and
 * never runs or instantiates anything here. A request for an interface is met by whatever the
 * graph provides for the matching Impl, so construction and scope come from the Impl. Adding a
 * presenter means adding one method here. Without that method, any injection point that asks for
 * the new interface fails at compile time.
 */
package pl.rennovel.msc.android;

import dagger.Binds;
import dagger.Module;

import pl.rennovel.msc.android.features.authentication.SignInPresenter;
import pl.rennovel.msc.android.features.authentication.SignInPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsPresenter;
import pl.rennovel.msc.android.features.main.actions.PropertyActionsPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.contact.ContactPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.ContactPresenterImpl;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryPresenter;
import pl.rennovel.msc.android.features.main.actions.contact.contactsHistory.ContactHistoryPresenterImpl;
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
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsPresenter;
import pl.rennovel.msc.android.features.main.alarm.list.ActiveAlarmsPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.PropertyAuthorizedUsersPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser.AddAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.editAuthorizedUser.EditAuthorizedUserPresenterImpl;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenter;
import pl.rennovel.msc.android.features.main.authorizedUsers.authorizedUsersList.AuthorizedUsersListPresenterImpl;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesPresenter;
import pl.rennovel.msc.android.features.main.property.ProtectedPropertiesPresenterImpl;
import pl.rennovel.msc.android.features.registration.RegistrationPresenter;
import pl.rennovel.msc.android.features.registration.RegistrationPresenterImpl;

@Module
public abstract class MySolidPresenterModule {
    /**
     * Method names are not used for lookup. Only the interface returned and the Impl taken as the
     * parameter matter, and the Impl must be assignable to that interface.
     */
    @Binds
    public abstract EditSchedulePresenter bindEditSchedulePresenter(EditSchedulePresenterImpl presenter);

    @Binds
    public abstract SpecialSchedulePresenter bindSpecialSchedulePresenter(SpecialSchedulePresenterImpl presenter);

    /**
     * No qualifier is used, so each interface can have only one binding. A second method returning
     * RegistrationPresenter would be a duplicate-binding error.
     */
    @Binds
    public abstract RegistrationPresenter bindRegistrationPresenter(RegistrationPresenterImpl presenter);

    @Binds
    public abstract OrderingServicesPresenter bindOrderingServicesPresenter(OrderingServicesPresenterImpl presenter);

    /**
     * Changing this parameter to another class switches every SignInPresenter injection site to
     * that class at once.
     */
    @Binds
    public abstract SignInPresenter bindSignInPresenter(SignInPresenterImpl presenter);

    @Binds
    public abstract ProtectedPropertiesPresenter bindProtectedPropertiesPresenter(ProtectedPropertiesPresenterImpl presenter);

    @Binds
    public abstract ActiveAlarmsPresenter bindActiveAlarmsPresenter(ActiveAlarmsPresenterImpl presenter);

    @Binds
    public abstract SchedulePresenter bindSchedulePresenter(SchedulePresenterImpl presenter);

    @Binds
    public abstract RelayListPresenter bindRelayListPresenter(RelayListPresenterImpl presenter);

    /**
     * The add and edit authorized-user presenters are bound separately, so each screen gets its
     * own implementation type.
     */
    @Binds
    public abstract AddAuthorizedUserPresenter bindAddAuthorizedUserPresenter(AddAuthorizedUserPresenterImpl presenter);

    @Binds
    public abstract EditAuthorizedUserPresenter bindEditAuthorizedUserPresenter(EditAuthorizedUserPresenterImpl presenter);

    @Binds
    public abstract AuthorizedUsersListPresenter bindAuthorizedUsersListPresenter(AuthorizedUsersListPresenterImpl presenter);

    @Binds
    public abstract PropertyAuthorizedUsersPresenter bindPropertyAuthorizedUsersPresenter(PropertyAuthorizedUsersPresenterImpl presenter);

    /**
     * If ServiceHistoryPresenterImpl has no scope annotation, each injection gets a new instance.
     * Sharing one instance would need a scope on the Impl.
     */
    @Binds
    public abstract ServiceHistoryPresenter bindServiceHistoryPresenter(ServiceHistoryPresenterImpl presenter);

    @Binds
    public abstract ContactPresenter bindContactPresenter(ContactPresenterImpl presenter);

    /**
     * PropertyActionsPresenter is bound like the action screens listed around it. Removing it
     * breaks only the places that inject this interface.
     */
    @Binds
    public abstract PropertyActionsPresenter bindPropertyActionsPresenter(PropertyActionsPresenterImpl presenter);

    @Binds
    public abstract ScheduleOrderPresenter bindScheduleOrderPresenter(ScheduleOrderPresenterImpl presenter);

    @Binds
    public abstract RelayOrderPresenter bindRelayOrderPresenter(RelayOrderPresenterImpl presenter);

    /**
     * The last binding in the module follows the same rule: the interface is returned and the Impl
     * is taken as the parameter.
     */
    @Binds
    public abstract ContactHistoryPresenter bindContactHistoryPresenter(ContactHistoryPresenterImpl presenter);

}

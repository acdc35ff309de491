/*
 * Builds ContactHistoryPresenterImpl instances for the dependency graph. It holds one Provider per
 * constructor argument. Each get() pulls a value from every provider and passes them, in
 * constructor order, to newInstance, which calls the constructor directly. Nothing is cached here,
 * so every get() yields a new presenter. create wraps a set of providers in a factory, and
 * newInstance lets a caller that already has the dependencies build a presenter without any
 * providers.
 */
package pl.rennovel.msc.android.features.main.actions.contact.contactsHistory;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class ContactHistoryPresenterImpl_Factory implements Factory<ContactHistoryPresenterImpl> {
    /**
     * The providers follow the same order as the presenter's constructor parameters, and get()
     * passes them in that order.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<IntentStarter> intentStarterProvider;
    private final Provider<SessionService> sessionServiceProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;
    private final Provider<NetworkService> networkServiceProvider;
    private final Provider<SecureViewUtils> secureViewUtilsProvider;

    public ContactHistoryPresenterImpl_Factory(Provider<EventBus> eventBusProvider, Provider<IntentStarter> intentStarterProvider, Provider<SessionService> sessionServiceProvider, Provider<Application> applicationProvider, Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider, Provider<NetworkService> networkServiceProvider, Provider<SecureViewUtils> secureViewUtilsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.intentStarterProvider = intentStarterProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.applicationProvider = applicationProvider;
        this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
        this.networkServiceProvider = networkServiceProvider;
        this.secureViewUtilsProvider = secureViewUtilsProvider;
    }

    @Override
    public ContactHistoryPresenterImpl get() {
        // Each call asks every provider again. Whether the returned objects are shared depends on
        // how those providers were bound.
        return newInstance(eventBusProvider.get(), intentStarterProvider.get(), sessionServiceProvider.get(), applicationProvider.get(), mySolidServiceApiInterfaceProvider.get(), networkServiceProvider.get(), secureViewUtilsProvider.get());
    }

    /**
     * Static counterpart of the constructor; it returns a new factory each time and keeps the
     * providers as given.
     */
    public static ContactHistoryPresenterImpl_Factory create(Provider<EventBus> eventBusProvider, Provider<IntentStarter> intentStarterProvider, Provider<SessionService> sessionServiceProvider, Provider<Application> applicationProvider, Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider, Provider<NetworkService> networkServiceProvider, Provider<SecureViewUtils> secureViewUtilsProvider) {
        return new ContactHistoryPresenterImpl_Factory(eventBusProvider, intentStarterProvider, sessionServiceProvider, applicationProvider, mySolidServiceApiInterfaceProvider, networkServiceProvider, secureViewUtilsProvider);
    }

    /**
     * Skips the providers entirely; the seven arguments go straight to the presenter's constructor
     * in the same order.
     */
    public static ContactHistoryPresenterImpl newInstance(EventBus eventBus, IntentStarter intentStarter, SessionService sessionService, Application application, MySolidServiceApiInterface mySolidServiceApiInterface, NetworkService networkService, SecureViewUtils secureViewUtils) {
        return new ContactHistoryPresenterImpl(eventBus, intentStarter, sessionService, application, mySolidServiceApiInterface, networkService, secureViewUtils);
    }
}

/*
 * Builds RegistrationPresenterImpl for dependency injection. It holds one provider per constructor
 * argument. On each get() it asks every provider for a value and constructs a new presenter, so no
 * instance is cached here. The static create and newInstance helpers build the factory and the
 * presenter directly.
 */
package pl.rennovel.msc.android.features.registration;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class RegistrationPresenterImpl_Factory implements Factory<RegistrationPresenterImpl> {
    /**
     * Providers are queried only when get() runs, not when the factory is made.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<MySolidApiInterface> mySolidApiInterfaceProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    public RegistrationPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
                                             Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
                                             Provider<SettingsManager> settingsManagerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.mySolidApiInterfaceProvider = mySolidApiInterfaceProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    @Override
    public RegistrationPresenterImpl get() {
        // Arguments follow the constructor's order: event bus, API interface, settings manager.
        return newInstance(eventBusProvider.get(), mySolidApiInterfaceProvider.get(), settingsManagerProvider.get());
    }

    public static RegistrationPresenterImpl_Factory create(Provider<EventBus> eventBusProvider,
                                                           Provider<MySolidApiInterface> mySolidApiInterfaceProvider,
                                                           Provider<SettingsManager> settingsManagerProvider) {
        return new RegistrationPresenterImpl_Factory(eventBusProvider, mySolidApiInterfaceProvider, settingsManagerProvider);
    }

    /**
     * Lets callers that already hold the values skip the providers.
     */
    public static RegistrationPresenterImpl newInstance(EventBus eventBus,
                                                        MySolidApiInterface mySolidApiInterface,
                                                        SettingsManager settingsManager) {
        return new RegistrationPresenterImpl(eventBus, mySolidApiInterface, settingsManager);
    }
}

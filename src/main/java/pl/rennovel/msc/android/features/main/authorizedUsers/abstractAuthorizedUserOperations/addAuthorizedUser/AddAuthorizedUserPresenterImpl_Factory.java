/*
 * Dagger factory for AddAuthorizedUserPresenterImpl. It holds one Provider for each of the seven
 * constructor dependencies. On each get, it asks every provider for a value and passes the values
 * in the constructor's order. The static create method builds the factory from providers. The
 * static newInstance method builds the presenter directly from ready values. The argument order
 * must match the presenter's constructor, because every parameter is passed by position.
 */
package pl.rennovel.msc.android.features.main.authorizedUsers.abstractAuthorizedUserOperations.addAuthorizedUser;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.IntentStarter;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

/**
 * A factory for creating {@link AddAuthorizedUserPresenterImpl} instances.
 */
public final class AddAuthorizedUserPresenterImpl_Factory
        implements Factory<AddAuthorizedUserPresenterImpl> {
    /**
     * Each provider is resolved only when get is called, not when the factory is built, so whether
     * a dependency is shared or made fresh depends on its own provider.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<IntentStarter> intentStarterProvider;

    private final Provider<SessionService> sessionServiceProvider;

    private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;

    private final Provider<NetworkService> mNetworkServiceProvider;

    private final Provider<SecureViewUtils> mSecureViewUtilsProvider;

    private final Provider<SettingsManager> mSettingsManagerProvider;

    /**
     * Stores the seven providers unchanged. The presenter is not built here.
     */
    public AddAuthorizedUserPresenterImpl_Factory(
            Provider<EventBus> eventBusProvider,
            Provider<IntentStarter> intentStarterProvider,
            Provider<SessionService> sessionServiceProvider,
            Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
            Provider<NetworkService> mNetworkServiceProvider,
            Provider<SecureViewUtils> mSecureViewUtilsProvider,
            Provider<SettingsManager> mSettingsManagerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.intentStarterProvider = intentStarterProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.mMySolidServiceApiInterfaceProvider = mMySolidServiceApiInterfaceProvider;
        this.mNetworkServiceProvider = mNetworkServiceProvider;
        this.mSecureViewUtilsProvider = mSecureViewUtilsProvider;
        this.mSettingsManagerProvider = mSettingsManagerProvider;
    }

    /**
     * Each call builds a new presenter. Any sharing of presenters has to come from how this
     * factory is used, not from the factory itself.
     */
    @Override
    public AddAuthorizedUserPresenterImpl get() {
        return newInstance(
                eventBusProvider.get(),
                intentStarterProvider.get(),
                sessionServiceProvider.get(),
                mMySolidServiceApiInterfaceProvider.get(),
                mNetworkServiceProvider.get(),
                mSecureViewUtilsProvider.get(),
                mSettingsManagerProvider.get());
    }

    /**
     * Static entry point with the same arguments as the constructor. It returns a new factory that
     * wraps the given providers.
     */
    public static AddAuthorizedUserPresenterImpl_Factory create(
            Provider<EventBus> eventBusProvider,
            Provider<IntentStarter> intentStarterProvider,
            Provider<SessionService> sessionServiceProvider,
            Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
            Provider<NetworkService> mNetworkServiceProvider,
            Provider<SecureViewUtils> mSecureViewUtilsProvider,
            Provider<SettingsManager> mSettingsManagerProvider) {
        return new AddAuthorizedUserPresenterImpl_Factory(
                eventBusProvider,
                intentStarterProvider,
                sessionServiceProvider,
                mMySolidServiceApiInterfaceProvider,
                mNetworkServiceProvider,
                mSecureViewUtilsProvider,
                mSettingsManagerProvider);
    }

    /**
     * Builds the presenter from values that are already resolved, in the same order the
     * constructor declares them. get delegates to this method.
     */
    public static AddAuthorizedUserPresenterImpl newInstance(
            EventBus eventBus,
            IntentStarter intentStarter,
            SessionService sessionService,
            MySolidServiceApiInterface mMySolidServiceApiInterface,
            NetworkService mNetworkService,
            SecureViewUtils mSecureViewUtils,
            SettingsManager mSettingsManager) {
        return new AddAuthorizedUserPresenterImpl(
                eventBus,
                intentStarter,
                sessionService,
                mMySolidServiceApiInterface,
                mNetworkService,
                mSecureViewUtils,
                mSettingsManager);
    }
}

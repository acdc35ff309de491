/*
 * Dagger factory for SecureViewUtils. It holds three providers; on every get it fetches one value
 * from each and passes them to the constructor, so each get returns a new instance.
 */
package pl.rennovel.msc.android.utility.secureView;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class SecureViewUtils_Factory implements Factory<SecureViewUtils> {
    /**
     * Providers are kept rather than values, so dependencies are resolved anew at each get.
     */
    private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;
    private final Provider<SettingsManager> mSettingsManagerProvider;
    private final Provider<NetworkService> mNetworkServiceProvider;

    public SecureViewUtils_Factory(Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
                                   Provider<SettingsManager> settingsManagerProvider,
                                   Provider<NetworkService> networkServiceProvider) {
        mMySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
        mSettingsManagerProvider = settingsManagerProvider;
        mNetworkServiceProvider = networkServiceProvider;
    }

    @Override
    public SecureViewUtils get() {
        // Provider order matches the constructor's parameters: service interface, settings
        // manager, network service.
        return newInstance(mMySolidServiceApiInterfaceProvider.get(), mSettingsManagerProvider.get(), mNetworkServiceProvider.get());
    }

    /**
     * create only wraps the providers; nothing is fetched until get is called.
     */
    public static SecureViewUtils_Factory create(Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
                                                 Provider<SettingsManager> settingsManagerProvider,
                                                 Provider<NetworkService> networkServiceProvider) {
        return new SecureViewUtils_Factory(mySolidServiceApiInterfaceProvider, settingsManagerProvider, networkServiceProvider);
    }

    /**
     * newInstance builds the object from ready values, bypassing the providers.
     */
    public static SecureViewUtils newInstance(MySolidServiceApiInterface mySolidServiceApiInterface,
                                              SettingsManager settingsManager,
                                              NetworkService networkService) {
        return new SecureViewUtils(mySolidServiceApiInterface, settingsManager, networkService);
    }
}

/*
 * Dagger members injector that writes the service interface and settings manager into the
 * listener's protected fields, fetching each from its Provider when injectMembers runs. The field
 * writes work because this class shares the listener's package.
 */
package pl.rennovel.msc.android.utility.secureView;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class SecureViewPinInputListener_MembersInjector implements MembersInjector<SecureViewPinInputListener> {
    private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;
    private final Provider<SettingsManager> mSettingsManagerProvider;

    public SecureViewPinInputListener_MembersInjector(Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
                                                      Provider<SettingsManager> settingsManagerProvider) {
        mMySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
        mSettingsManagerProvider = settingsManagerProvider;
    }

    /**
     * create only stores the providers; nothing is fetched until injectMembers.
     */
    public static MembersInjector<SecureViewPinInputListener> create(Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
                                                                     Provider<SettingsManager> settingsManagerProvider) {
        return new SecureViewPinInputListener_MembersInjector(mySolidServiceApiInterfaceProvider, settingsManagerProvider);
    }

    @Override
    public void injectMembers(SecureViewPinInputListener instance) {
        // Each injectMembers call asks both providers again, so whether instances are shared
        // depends on how the providers are scoped.
        injectMMySolidServiceApiInterface(instance, mMySolidServiceApiInterfaceProvider.get());
        injectMSettingsManager(instance, mSettingsManagerProvider.get());
    }

    /**
     * Static setters let one field be assigned from a ready value, without a provider.
     */
    public static void injectMMySolidServiceApiInterface(SecureViewPinInputListener instance, MySolidServiceApiInterface mMySolidServiceApiInterface) {
        instance.mMySolidServiceApiInterface = mMySolidServiceApiInterface;
    }

    public static void injectMSettingsManager(SecureViewPinInputListener instance, SettingsManager mSettingsManager) {
        instance.mSettingsManager = mSettingsManager;
    }
}

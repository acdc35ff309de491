/*
 * Dagger members injector that fills the three protected @Inject fields of
 * SecureViewPinInputDialogFragment from Providers. The constructor, or create, captures one
 * provider per dependency. injectMembers calls get() on each provider and hands the result to the
 * static helpers, which assign the fields directly. This direct write works because the injector
 * is in the same package as the fragment and the fields are protected. Whether get() returns a
 * shared or a new object depends on how each provider is bound.
 */
package pl.rennovel.msc.android.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class SecureViewPinInputDialogFragment_MembersInjector implements MembersInjector<SecureViewPinInputDialogFragment> {
  /**
   * Providers rather than values are held, so each injectMembers call asks them again.
   */
  private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;

  private final Provider<DebugModeService> mDebugModeServiceProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  public SecureViewPinInputDialogFragment_MembersInjector(Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider, Provider<DebugModeService> mDebugModeServiceProvider, Provider<SettingsManager> mSettingsManagerProvider) {
    this.mMySolidServiceApiInterfaceProvider = mMySolidServiceApiInterfaceProvider;
    this.mDebugModeServiceProvider = mDebugModeServiceProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
  }

  public static MembersInjector<SecureViewPinInputDialogFragment> create(Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider, Provider<DebugModeService> mDebugModeServiceProvider, Provider<SettingsManager> mSettingsManagerProvider) {
    return new SecureViewPinInputDialogFragment_MembersInjector(mMySolidServiceApiInterfaceProvider, mDebugModeServiceProvider, mSettingsManagerProvider);
  }

  @Override
  public void injectMembers(SecureViewPinInputDialogFragment instance) {
    // None of the three values depends on another, so the order of these assignments has no
    // effect.
    injectMMySolidServiceApiInterface(instance, mMySolidServiceApiInterfaceProvider.get());
    injectMDebugModeService(instance, mDebugModeServiceProvider.get());
    injectMSettingsManager(instance, mSettingsManagerProvider.get());
  }

  public static void injectMMySolidServiceApiInterface(SecureViewPinInputDialogFragment instance, MySolidServiceApiInterface mMySolidServiceApiInterface) {
    // Assigns exactly what it is given; no null check is made.
    instance.mMySolidServiceApiInterface = mMySolidServiceApiInterface;
  }

  public static void injectMDebugModeService(SecureViewPinInputDialogFragment instance,
      DebugModeService mDebugModeService) {
    instance.mDebugModeService = mDebugModeService;
  }

  public static void injectMSettingsManager(SecureViewPinInputDialogFragment instance,
      SettingsManager mSettingsManager) {
    instance.mSettingsManager = mSettingsManager;
  }
}

/*
 * Supplies PinCodeService by calling MySolidApiModule.providesPinCodeService with the service API
 * interface and the settings manager. get() resolves both providers on every call and passes their
 * values to the static method. That method throws a NullPointerException with a fixed message if
 * the module returns null. Nothing is cached here.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.PinCodeService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidApiModule_ProvidesPinCodeServiceFactory implements Factory<PinCodeService> {
  private final MySolidApiModule module;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MySolidApiModule_ProvidesPinCodeServiceFactory(MySolidApiModule module,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public PinCodeService get() {
    // Both dependencies are fetched at call time, not at construction, so this factory can exist
    // before its providers are able to produce values.
    return providesPinCodeService(module, mySolidServiceApiInterfaceProvider.get(), settingsManagerProvider.get());
  }

  public static MySolidApiModule_ProvidesPinCodeServiceFactory create(MySolidApiModule module,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MySolidApiModule_ProvidesPinCodeServiceFactory(module, mySolidServiceApiInterfaceProvider, settingsManagerProvider);
  }

  public static PinCodeService providesPinCodeService(MySolidApiModule instance,
      MySolidServiceApiInterface mySolidServiceApiInterface, SettingsManager settingsManager) {
    // Static, so code that already holds the module and both dependencies can get the service
    // without a factory instance; the null check still applies.
    return Preconditions.checkNotNull(instance.providesPinCodeService(mySolidServiceApiInterface, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

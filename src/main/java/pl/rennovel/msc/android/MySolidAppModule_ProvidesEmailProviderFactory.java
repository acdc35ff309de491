/*
 * Supplies the EmailProvider type nested in ServiceGenerator. The module derives it from a
 * SettingsManager taken from its provider when get() runs. The module's result is null-checked, so
 * a null never reaches the injection site and a NullPointerException is thrown instead.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.ServiceGenerator;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidAppModule_ProvidesEmailProviderFactory implements Factory<ServiceGenerator.EmailProvider> {
  private final MySolidAppModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MySolidAppModule_ProvidesEmailProviderFactory(
      MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ServiceGenerator.EmailProvider get() {
    // The settings manager is fetched first and then passed in, and the module is called again on
    // every get().
    return Preconditions.checkNotNull(
        module.providesEmailProvider(settingsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesEmailProviderFactory create(
      MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MySolidAppModule_ProvidesEmailProviderFactory(module, settingsManagerProvider);
  }

  /**
   * Direct variant that takes a SettingsManager instance rather than a provider, with the same
   * null rule.
   */
  public static ServiceGenerator.EmailProvider providesEmailProvider(
      MySolidAppModule instance,
      SettingsManager settingsManager) {
    return Preconditions.checkNotNull(
        instance.providesEmailProvider(settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a SettingsManager, which the module builds from SharedPreferences and a SettingsDao;
 * both are fetched from providers inside get(). A null result becomes a NullPointerException
 * rather than an injected null.
 */
package pl.rennovel.msc.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.data.dao.SettingsDao;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidAppModule_ProvidesSettingsManagerFactory implements Factory<SettingsManager> {
  private final MySolidAppModule module;

  /**
   * Provider for the preferences passed as the module's first argument; its value is requested on
   * each get().
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  public MySolidAppModule_ProvidesSettingsManagerFactory(MySolidAppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public SettingsManager get() {
    // SharedPreferences is fetched before the SettingsDao. If either provider fails, the module
    // method does not run.
    return Preconditions.checkNotNull(
        module.providesSettingsManager(
            sharedPreferencesProvider.get(), settingsDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesSettingsManagerFactory create(MySolidAppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    return new MySolidAppModule_ProvidesSettingsManagerFactory(module, sharedPreferencesProvider, settingsDaoProvider);
  }

  /**
   * Takes the preferences and the DAO directly, with the same null rule.
   */
  public static SettingsManager providesSettingsManager(MySolidAppModule instance,
      SharedPreferences sharedPreferences, SettingsDao settingsDao) {
    return Preconditions.checkNotNull(
        instance.providesSettingsManager(sharedPreferences, settingsDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

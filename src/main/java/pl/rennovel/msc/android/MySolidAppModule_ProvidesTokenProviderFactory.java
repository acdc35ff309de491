/*
 * Supplies the TokenProvider binding to the dependency graph. Each get() call fetches a
 * SettingsManager from its provider and passes it, with the module, to the static
 * providesTokenProvider. That method calls the module's own provider method and refuses a null
 * result. create is the static way to build the factory from the module and the settings provider.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.ServiceGenerator.TokenProvider;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;

public final class MySolidAppModule_ProvidesTokenProviderFactory implements Factory<TokenProvider> {
  private final MySolidAppModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MySolidAppModule_ProvidesTokenProviderFactory(MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TokenProvider get() {
    // The settings provider is asked again on every get, so this factory caches nothing itself.
    return providesTokenProvider(module, settingsManagerProvider.get());
  }

  public static MySolidAppModule_ProvidesTokenProviderFactory create(MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MySolidAppModule_ProvidesTokenProviderFactory(module, settingsManagerProvider);
  }

  public static TokenProvider providesTokenProvider(MySolidAppModule instance,
      SettingsManager settingsManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesTokenProvider(settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

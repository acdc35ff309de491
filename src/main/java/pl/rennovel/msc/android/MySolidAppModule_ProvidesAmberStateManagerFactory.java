/*
 * Supplies AmberStateManager by passing the SharedPreferences from its provider to
 * MySolidAppModule.providesAmberStateManager. The preferences are fetched on every get(), not at
 * construction. A null from the module raises a NullPointerException with a fixed message. The
 * factory calls the module method on every get() and keeps nothing, so keeping a single instance
 * is up to the caller.
 */
package pl.rennovel.msc.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.AmberStateManager;

public final class MySolidAppModule_ProvidesAmberStateManagerFactory implements Factory<AmberStateManager> {
  private final MySolidAppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MySolidAppModule_ProvidesAmberStateManagerFactory(MySolidAppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AmberStateManager get() {
    // Each call runs the module method again, and that method builds a new AmberStateManagerImpl.
    return providesAmberStateManager(module, sharedPreferencesProvider.get());
  }

  public static MySolidAppModule_ProvidesAmberStateManagerFactory create(MySolidAppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MySolidAppModule_ProvidesAmberStateManagerFactory(module, sharedPreferencesProvider);
  }

  public static AmberStateManager providesAmberStateManager(MySolidAppModule instance,
      SharedPreferences sharedPreferences) {
    // Static, so the manager can be built from a module and preferences without a factory
    // instance; the null check still applies.
    return Preconditions.checkNotNull(instance.providesAmberStateManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}

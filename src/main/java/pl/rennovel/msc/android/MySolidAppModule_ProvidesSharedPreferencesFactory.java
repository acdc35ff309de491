/*
 * Supplies SharedPreferences that the module derives from the Application, which is fetched from
 * its provider each time get() runs. Throws NullPointerException if the module returns null.
 */
package pl.rennovel.msc.android;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySolidAppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MySolidAppModule module;

  private final Provider<Application> applicationProvider;

  public MySolidAppModule_ProvidesSharedPreferencesFactory(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // No instance is kept, so each call asks the module for preferences again.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesSharedPreferencesFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    return new MySolidAppModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Static form for callers that already hold the Application.
   */
  public static SharedPreferences providesSharedPreferences(MySolidAppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

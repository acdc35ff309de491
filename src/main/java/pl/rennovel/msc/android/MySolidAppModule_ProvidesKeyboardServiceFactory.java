/*
 * Supplies a KeyboardService that the module creates from the Application, which is fetched from
 * its provider at get() time. A null result is rejected with a NullPointerException carrying the
 * message below.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.keyboard.KeyboardService;

public final class MySolidAppModule_ProvidesKeyboardServiceFactory implements Factory<KeyboardService> {
  private final MySolidAppModule module;

  private final Provider<Application> applicationProvider;

  public MySolidAppModule_ProvidesKeyboardServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyboardService get() {
    // Nothing is cached here: every get() asks the provider for the Application and then asks the
    // module again.
    return Preconditions.checkNotNull(
        module.providesKeyboardService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesKeyboardServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    return new MySolidAppModule_ProvidesKeyboardServiceFactory(module, applicationProvider);
  }

  /**
   * Bypasses the provider for callers that already have the Application; the null rule stays the
   * same.
   */
  public static KeyboardService providesKeyboardService(MySolidAppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesKeyboardService(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

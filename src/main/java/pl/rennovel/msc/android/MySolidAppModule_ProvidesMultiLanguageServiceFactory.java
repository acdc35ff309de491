/*
 * Supplies a MultiLanguageService from the Application. Construction is delegated to the module's
 * providesMultiLanguageService, and a null result is refused by throwing NullPointerException.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.multiLang.MultiLanguageService;

public final class MySolidAppModule_ProvidesMultiLanguageServiceFactory implements Factory<MultiLanguageService> {
  private final MySolidAppModule module;

  /**
   * The constructor stores this provider without reading it; get() asks it for the Application
   * each time it runs.
   */
  private final Provider<Application> applicationProvider;

  public MySolidAppModule_ProvidesMultiLanguageServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MultiLanguageService get() {
    // No instance is kept, so repeated calls fetch the Application again and ask the module again.
    return Preconditions.checkNotNull(
        module.providesMultiLanguageService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesMultiLanguageServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    return new MySolidAppModule_ProvidesMultiLanguageServiceFactory(module, applicationProvider);
  }

  /**
   * Direct form for callers that already hold the Application.
   */
  public static MultiLanguageService providesMultiLanguageService(MySolidAppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesMultiLanguageService(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

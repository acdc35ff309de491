/*
 * Supplies an IntentStarter that the module builds from the Application and the DebugModeService.
 * Both come from providers that are read on each get() call, Application first. A null from the
 * module becomes a NullPointerException carrying the message below rather than an injected null.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.debugmode.DebugModeService;

public final class MySolidAppModule_ProvidesIntentStarterFactory implements Factory<IntentStarter> {
  private final MySolidAppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DebugModeService> debugModeServiceProvider;

  public MySolidAppModule_ProvidesIntentStarterFactory(
      MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.debugModeServiceProvider = debugModeServiceProvider;
  }

  @Override
  public IntentStarter get() {
    // The Application is obtained before the DebugModeService because arguments are evaluated left
    // to right. If either provider throws, the module method is never reached, and nothing is
    // cached between calls.
    return Preconditions.checkNotNull(
        module.providesIntentStarter(applicationProvider.get(), debugModeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesIntentStarterFactory create(
      MySolidAppModule module,
      Provider<Application> applicationProvider,
      Provider<DebugModeService> debugModeServiceProvider) {
    return new MySolidAppModule_ProvidesIntentStarterFactory(module, applicationProvider, debugModeServiceProvider);
  }

  /**
   * Takes ready instances instead of providers and applies the same null check to the module's
   * result.
   */
  public static IntentStarter providesIntentStarter(
      MySolidAppModule instance,
      Application application,
      DebugModeService debugModeService) {
    return Preconditions.checkNotNull(
        instance.providesIntentStarter(application, debugModeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a NotificationService from the Application through the module's
 * providesNotificationService. A null result triggers a NullPointerException with the message
 * shown.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.NotificationService;

public final class MySolidAppModule_ProvidesNotificationServiceFactory implements Factory<NotificationService> {
  private final MySolidAppModule module;

  /**
   * Read only inside get(), never in the constructor or in create().
   */
  private final Provider<Application> applicationProvider;

  public MySolidAppModule_ProvidesNotificationServiceFactory(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationService get() {
    // Each call fetches the Application afresh and asks the module again. If one shared instance
    // is wanted, that has to be arranged outside this class.
    return Preconditions.checkNotNull(
        module.providesNotificationService(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySolidAppModule_ProvidesNotificationServiceFactory create(MySolidAppModule module,
      Provider<Application> applicationProvider) {
    return new MySolidAppModule_ProvidesNotificationServiceFactory(module, applicationProvider);
  }

  /**
   * Variant without a provider, with the same null check.
   */
  public static NotificationService providesNotificationService(MySolidAppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesNotificationService(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

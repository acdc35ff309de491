/*
 * Supplies a SessionService that the module assembles from a SettingsManager, a
 * NotificationService and the service API interface. All three are pulled from providers each time
 * get() runs. A null result from the module raises NullPointerException. The static
 * providesSessionService offers the same construction when the caller already holds the three
 * dependencies.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NotificationService;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class MySolidAppModule_ProvidesSessionServiceFactory implements Factory<SessionService> {
  private final MySolidAppModule module;

  /**
   * The constructor stores these providers without reading them; none is asked for a value until
   * get().
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  public MySolidAppModule_ProvidesSessionServiceFactory(MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
  }

  @Override
  public SessionService get() {
    // Arguments are evaluated left to right, so the settings manager is fetched first, then the
    // notification service, then the API interface. An exception from any provider stops the work
    // before the module is called.
    return Preconditions.checkNotNull(
        module.providesSessionService(
            settingsManagerProvider.get(),
            notificationServiceProvider.get(),
            mySolidServiceApiInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order mirrors the constructor: module, settings, notification service, API interface.
   */
  public static MySolidAppModule_ProvidesSessionServiceFactory create(MySolidAppModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider) {
    return new MySolidAppModule_ProvidesSessionServiceFactory(module, settingsManagerProvider, notificationServiceProvider, mySolidServiceApiInterfaceProvider);
  }

  /**
   * Bypasses the providers; the caller passes instances in the order the module method takes them,
   * and the null rule is unchanged.
   */
  public static SessionService providesSessionService(MySolidAppModule instance,
      SettingsManager settingsManager, NotificationService notificationService,
      MySolidServiceApiInterface mySolidServiceApiInterface) {
    return Preconditions.checkNotNull(
        instance.providesSessionService(
            settingsManager,
            notificationService,
            mySolidServiceApiInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Sets five dependencies on a MySolidFirebaseMessagingServiceImpl through Dagger's MembersInjector
 * contract. Each Provider is held for the injector's lifetime. injectMembers asks every provider
 * for a value and writes it straight into the matching field of the given instance, in this order:
 * event bus, settings manager, amber state manager, API interface, session service. Each static
 * inject method sets one field, so it can be called alone. They assign the fields directly, so
 * those fields cannot be private and must stay reachable from this package.
 */
package pl.rennovel.msc.android.features.shared.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.AmberStateManager;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.settings.SettingsManager;
import pl.rennovel.msc.android.features.shared.user.SessionService;

public final class MySolidFirebaseMessagingServiceImpl_MembersInjector implements MembersInjector<MySolidFirebaseMessagingServiceImpl> {
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SettingsManager> mSettingsManagerProvider;

  private final Provider<AmberStateManager> mAmberStateManagerProvider;

  private final Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider;

  private final Provider<SessionService> mSessionServiceProvider;

  /**
   * Keeps the five providers as given and resolves none of them here, so no dependency is created
   * until injectMembers runs.
   */
  public MySolidFirebaseMessagingServiceImpl_MembersInjector(
      Provider<EventBus> mEventBusProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<AmberStateManager> mAmberStateManagerProvider,
      Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
      Provider<SessionService> mSessionServiceProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.mSettingsManagerProvider = mSettingsManagerProvider;
    this.mAmberStateManagerProvider = mAmberStateManagerProvider;
    this.mMySolidServiceApiInterfaceProvider = mMySolidServiceApiInterfaceProvider;
    this.mSessionServiceProvider = mSessionServiceProvider;
  }

  /**
   * Static factory that only forwards to the constructor, returning the MembersInjector interface
   * type rather than this class.
   */
  public static MembersInjector<MySolidFirebaseMessagingServiceImpl> create(
      Provider<EventBus> mEventBusProvider,
      Provider<SettingsManager> mSettingsManagerProvider,
      Provider<AmberStateManager> mAmberStateManagerProvider,
      Provider<MySolidServiceApiInterface> mMySolidServiceApiInterfaceProvider,
      Provider<SessionService> mSessionServiceProvider) {
    return new MySolidFirebaseMessagingServiceImpl_MembersInjector(mEventBusProvider, mSettingsManagerProvider, mAmberStateManagerProvider, mMySolidServiceApiInterfaceProvider, mSessionServiceProvider);
  }

  @Override
  public void injectMembers(MySolidFirebaseMessagingServiceImpl instance) {
    // Each call to injectMembers calls get() again on every provider, so whether the instance
    // receives a new object or a shared one depends on how each provider is scoped.
    injectMEventBus(instance, mEventBusProvider.get());
    injectMSettingsManager(instance, mSettingsManagerProvider.get());
    injectMAmberStateManager(instance, mAmberStateManagerProvider.get());
    injectMMySolidServiceApiInterface(instance, mMySolidServiceApiInterfaceProvider.get());
    injectMSessionService(instance, mSessionServiceProvider.get());
  }

  /**
   * Overwrites the field without a null check, so whatever value is passed, including null,
   * replaces the current one.
   */
  public static void injectMEventBus(MySolidFirebaseMessagingServiceImpl instance,
      EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMSettingsManager(MySolidFirebaseMessagingServiceImpl instance,
      SettingsManager mSettingsManager) {
    instance.mSettingsManager = mSettingsManager;
  }

  public static void injectMAmberStateManager(MySolidFirebaseMessagingServiceImpl instance,
      AmberStateManager mAmberStateManager) {
    instance.mAmberStateManager = mAmberStateManager;
  }

  public static void injectMMySolidServiceApiInterface(
      MySolidFirebaseMessagingServiceImpl instance,
      MySolidServiceApiInterface mMySolidServiceApiInterface) {
    instance.mMySolidServiceApiInterface = mMySolidServiceApiInterface;
  }

  public static void injectMSessionService(MySolidFirebaseMessagingServiceImpl instance,
      SessionService mSessionService) {
    instance.mSessionService = mSessionService;
  }
}

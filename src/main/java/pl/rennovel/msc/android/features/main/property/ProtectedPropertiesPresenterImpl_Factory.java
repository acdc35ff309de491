/*
 * Supplies ProtectedPropertiesPresenterImpl instances to Dagger. It holds one Provider for each
 * constructor dependency, and get() asks every provider for a value and forwards the values to
 * newInstance, which calls the injected constructor. The static create method builds the factory
 * from the seven providers. newInstance can also be called directly when the dependencies are
 * already at hand. Argument order matches the presenter constructor throughout: event bus, service
 * API, DAO, converter, debug mode service, network service and secure view utilities.
 */
package pl.rennovel.msc.android.features.main.property;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.data.dao.PropertyDetailsDao;
import pl.rennovel.msc.android.features.debugmode.DebugModeService;
import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;
import pl.rennovel.msc.android.mapping.converter.PropertyDetailsConverter;
import pl.rennovel.msc.android.utility.secureView.SecureViewUtils;

public final class ProtectedPropertiesPresenterImpl_Factory implements Factory<ProtectedPropertiesPresenterImpl> {
  /**
   * Each provider is asked again on every get(), so whether a dependency is shared or fresh
   * depends on how its provider is bound, not on this class.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<PropertyDetailsDao> mPropertyDetailsDaoProvider;

  private final Provider<PropertyDetailsConverter> mPropertyDetailsConverterProvider;

  private final Provider<DebugModeService> mDebugModeServiceProvider;

  private final Provider<NetworkService> mNetworkServiceProvider;

  private final Provider<SecureViewUtils> mSecureViewUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public ProtectedPropertiesPresenterImpl_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<PropertyDetailsDao> mPropertyDetailsDaoProvider,
      Provider<PropertyDetailsConverter> mPropertyDetailsConverterProvider,
      Provider<DebugModeService> mDebugModeServiceProvider,
      Provider<NetworkService> mNetworkServiceProvider,
      Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.mPropertyDetailsDaoProvider = mPropertyDetailsDaoProvider;
    this.mPropertyDetailsConverterProvider = mPropertyDetailsConverterProvider;
    this.mDebugModeServiceProvider = mDebugModeServiceProvider;
    this.mNetworkServiceProvider = mNetworkServiceProvider;
    this.mSecureViewUtilsProvider = mSecureViewUtilsProvider;
  }

  /**
   * Resolves all seven dependencies in constructor order and builds a new presenter object on
   * every call.
   */
  @Override
  public ProtectedPropertiesPresenterImpl get() {
    return newInstance(eventBusProvider.get(), mySolidServiceApiInterfaceProvider.get(), mPropertyDetailsDaoProvider.get(), mPropertyDetailsConverterProvider.get(), mDebugModeServiceProvider.get(), mNetworkServiceProvider.get(), mSecureViewUtilsProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static ProtectedPropertiesPresenterImpl_Factory create(Provider<EventBus> eventBusProvider, Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider, Provider<PropertyDetailsDao> mPropertyDetailsDaoProvider, Provider<PropertyDetailsConverter> mPropertyDetailsConverterProvider, Provider<DebugModeService> mDebugModeServiceProvider, Provider<NetworkService> mNetworkServiceProvider, Provider<SecureViewUtils> mSecureViewUtilsProvider) {
    return new ProtectedPropertiesPresenterImpl_Factory(eventBusProvider, mySolidServiceApiInterfaceProvider, mPropertyDetailsDaoProvider, mPropertyDetailsConverterProvider, mDebugModeServiceProvider, mNetworkServiceProvider, mSecureViewUtilsProvider);
  }

  /**
   * Constructs the presenter directly from already resolved dependencies, bypassing the providers.
   */
  public static ProtectedPropertiesPresenterImpl newInstance(EventBus eventBus,
      MySolidServiceApiInterface mySolidServiceApiInterface,
      PropertyDetailsDao propertyDetailsDao, PropertyDetailsConverter propertyDetailsConverter,
      DebugModeService debugModeService, NetworkService networkService,
      SecureViewUtils secureViewUtils) {
    return new ProtectedPropertiesPresenterImpl(eventBus, mySolidServiceApiInterface, propertyDetailsDao, propertyDetailsConverter, debugModeService, networkService, secureViewUtils);
  }
}

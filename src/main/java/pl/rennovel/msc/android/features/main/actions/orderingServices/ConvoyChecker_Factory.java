/*
 * Implements Dagger's Factory for ConvoyChecker. It holds one provider for the API interface and
 * one for the network service. Each get() takes an instance from each provider and passes both to
 * the package-private constructor, so every call builds a new ConvoyChecker. create() wraps two
 * providers, and newInstance() builds a ConvoyChecker directly from ready objects.
 */
package pl.rennovel.msc.android.features.main.actions.orderingServices;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.NetworkService;

public final class ConvoyChecker_Factory implements Factory<ConvoyChecker> {
  private final Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  public ConvoyChecker_Factory(
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider) {
    this.mySolidServiceApiInterfaceProvider = mySolidServiceApiInterfaceProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public ConvoyChecker get() {
    return newInstance(mySolidServiceApiInterfaceProvider.get(), networkServiceProvider.get());
  }

  public static ConvoyChecker_Factory create(
      Provider<MySolidServiceApiInterface> mySolidServiceApiInterfaceProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new ConvoyChecker_Factory(mySolidServiceApiInterfaceProvider, networkServiceProvider);
  }

  public static ConvoyChecker newInstance(MySolidServiceApiInterface mySolidServiceApiInterface,
      NetworkService networkService) {
    return new ConvoyChecker(mySolidServiceApiInterface, networkService);
  }
}

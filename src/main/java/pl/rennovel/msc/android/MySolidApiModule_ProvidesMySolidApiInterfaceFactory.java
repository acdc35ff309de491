/*
 * Dagger factory for MySolidApiInterface, the client that sends the email but no token. get()
 * reads the ServiceGenerator and the EmailProvider from their providers and passes them through
 * the static helper to MySolidApiModule.providesMySolidApiInterface.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.rennovel.msc.android.features.shared.MySolidApiInterface;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;

public final class MySolidApiModule_ProvidesMySolidApiInterfaceFactory implements Factory<MySolidApiInterface> {
  private final MySolidApiModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<ServiceGenerator.EmailProvider> emailProvider;

  public MySolidApiModule_ProvidesMySolidApiInterfaceFactory(MySolidApiModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.emailProvider = emailProvider;
  }

  @Override
  public MySolidApiInterface get() {
    // Both providers are asked again on every get(), so this factory caches nothing itself.
    return providesMySolidApiInterface(module, serviceGeneratorProvider.get(), emailProvider.get());
  }

  public static MySolidApiModule_ProvidesMySolidApiInterfaceFactory create(MySolidApiModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider) {
    return new MySolidApiModule_ProvidesMySolidApiInterfaceFactory(module, serviceGeneratorProvider, emailProvider);
  }

  public static MySolidApiInterface providesMySolidApiInterface(MySolidApiModule instance,
      ServiceGenerator serviceGenerator, ServiceGenerator.EmailProvider emailProvider) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so null is never injected.
    return Preconditions.checkNotNull(instance.providesMySolidApiInterface(serviceGenerator, emailProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

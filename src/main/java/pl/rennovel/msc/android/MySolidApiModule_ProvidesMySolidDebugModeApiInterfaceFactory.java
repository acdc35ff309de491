/*
 * Supplies the debug-mode API interface by delegating to
 * MySolidApiModule.providesMySolidDebugModeApiInterface. The constructor only stores the module
 * and four providers, and nothing is resolved until get() is called. Each get() takes a value from
 * every provider (service generator, token provider, email provider, event bus) and hands them to
 * the static method, which rejects a null result. The factory keeps no instance of its own, so
 * sharing one interface across callers is up to whatever holds this factory.
 */
package pl.rennovel.msc.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.debugmode.MySolidDebugModeApiInterface;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;

public final class MySolidApiModule_ProvidesMySolidDebugModeApiInterfaceFactory implements Factory<MySolidDebugModeApiInterface> {
  private final MySolidApiModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<ServiceGenerator.TokenProvider> tokenProvider;

  private final Provider<ServiceGenerator.EmailProvider> emailProvider;

  private final Provider<EventBus> eventBusProvider;

  public MySolidApiModule_ProvidesMySolidDebugModeApiInterfaceFactory(MySolidApiModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.TokenProvider> tokenProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.tokenProvider = tokenProvider;
    this.emailProvider = emailProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MySolidDebugModeApiInterface get() {
    // Providers are queried on every call, so any provider that is unscoped builds a new
    // dependency each time get() runs.
    return providesMySolidDebugModeApiInterface(module, serviceGeneratorProvider.get(), tokenProvider.get(), emailProvider.get(), eventBusProvider.get());
  }

  public static MySolidApiModule_ProvidesMySolidDebugModeApiInterfaceFactory create(
      MySolidApiModule module, Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.TokenProvider> tokenProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider,
      Provider<EventBus> eventBusProvider) {
    // Equivalent to the constructor; callers can pass providers whose values cannot be built yet,
    // since none is read here.
    return new MySolidApiModule_ProvidesMySolidDebugModeApiInterfaceFactory(module, serviceGeneratorProvider, tokenProvider, emailProvider, eventBusProvider);
  }

  public static MySolidDebugModeApiInterface providesMySolidDebugModeApiInterface(
      MySolidApiModule instance, ServiceGenerator serviceGenerator,
      ServiceGenerator.TokenProvider tokenProvider, ServiceGenerator.EmailProvider emailProvider,
      EventBus eventBus) {
    // A null from the module method raises a NullPointerException carrying this message instead of
    // entering the graph.
    return Preconditions.checkNotNull(instance.providesMySolidDebugModeApiInterface(serviceGenerator, tokenProvider, emailProvider, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}

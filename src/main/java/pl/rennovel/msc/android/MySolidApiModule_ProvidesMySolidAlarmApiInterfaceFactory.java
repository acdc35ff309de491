/*
 * Dagger factory that builds the signed-in user's MySolidServiceApiInterface by passing five
 * provided dependencies, plus the module instance, to
 * MySolidApiModule.providesMySolidAlarmApiInterface. get() takes a fresh value from each Provider
 * and calls the static helper. The helper calls the module method and turns a null result into an
 * error. No instance is cached here: each get() goes back through the module, which asks the
 * ServiceGenerator for a new service wrapped with a new SessionExpiredListener.
 */
package pl.rennovel.msc.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.rennovel.msc.android.features.shared.MySolidServiceApiInterface;
import pl.rennovel.msc.android.features.shared.ServiceGenerator;

public final class MySolidApiModule_ProvidesMySolidAlarmApiInterfaceFactory implements Factory<MySolidServiceApiInterface> {
  private final MySolidApiModule module;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<ServiceGenerator.TokenProvider> tokenProvider;

  private final Provider<ServiceGenerator.EmailProvider> emailProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Application> applicationProvider;

  public MySolidApiModule_ProvidesMySolidAlarmApiInterfaceFactory(MySolidApiModule module,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.TokenProvider> tokenProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.tokenProvider = tokenProvider;
    this.emailProvider = emailProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MySolidServiceApiInterface get() {
    // The values must be passed in the module method's parameter order: generator, token provider,
    // email provider, event bus, application.
    return providesMySolidAlarmApiInterface(module, serviceGeneratorProvider.get(), tokenProvider.get(), emailProvider.get(), eventBusProvider.get(), applicationProvider.get());
  }

  /**
   * Static way to build the factory, the same as calling the constructor with these providers.
   */
  public static MySolidApiModule_ProvidesMySolidAlarmApiInterfaceFactory create(
      MySolidApiModule module, Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ServiceGenerator.TokenProvider> tokenProvider,
      Provider<ServiceGenerator.EmailProvider> emailProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Application> applicationProvider) {
    return new MySolidApiModule_ProvidesMySolidAlarmApiInterfaceFactory(module, serviceGeneratorProvider, tokenProvider, emailProvider, eventBusProvider, applicationProvider);
  }

  public static MySolidServiceApiInterface providesMySolidAlarmApiInterface(
      MySolidApiModule instance, ServiceGenerator serviceGenerator,
      ServiceGenerator.TokenProvider tokenProvider, ServiceGenerator.EmailProvider emailProvider,
      EventBus eventBus, Application application) {
    // The @Provides method is not @Nullable, so checkNotNull throws a NullPointerException with
    // this message rather than inject null.
    return Preconditions.checkNotNull(instance.providesMySolidAlarmApiInterface(serviceGenerator, tokenProvider, emailProvider, eventBus, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

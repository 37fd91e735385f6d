/*
 * Supplies the @Api RestAdapter. get() resolves a client, a request interceptor, a converter, an
 * error handler and an endpoint from five providers and passes them to
 * ApiModule.provideRadioDeApiRestAdapter. That method combines them into one adapter with full
 * logging. create wires up the providers, and the proxy calls the module with resolved values.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_ProvideRadioDeApiRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<Client> clientProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Endpoint> endpointProvider;

  public ApiModule_ProvideRadioDeApiRestAdapterFactory(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
    this.converterProvider = converterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public RestAdapter get() {
    // Providers are evaluated in parameter order, and a null adapter causes NullPointerException.
    // Each get() calls the module method again, so keeping the single instance that @Singleton
    // asks for is left to whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideRadioDeApiRestAdapter(
            clientProvider.get(),
            interceptorProvider.get(),
            converterProvider.get(),
            errorHandlerProvider.get(),
            endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Endpoint> endpointProvider) {
    return new ApiModule_ProvideRadioDeApiRestAdapterFactory(
        module,
        clientProvider,
        interceptorProvider,
        converterProvider,
        errorHandlerProvider,
        endpointProvider);
  }

  /**
   * Proxies {@link ApiModule#provideRadioDeApiRestAdapter(Client, RequestInterceptor, Converter, ErrorHandler, Endpoint)}.
   */
  public static RestAdapter proxyProvideRadioDeApiRestAdapter(
      ApiModule instance,
      Client client, RequestInterceptor requestInterceptor, Converter converter, ErrorHandler errorHandler, Endpoint endpoint) {
    return instance.provideRadioDeApiRestAdapter(
        client, requestInterceptor, converter, errorHandler, endpoint);
  }
}

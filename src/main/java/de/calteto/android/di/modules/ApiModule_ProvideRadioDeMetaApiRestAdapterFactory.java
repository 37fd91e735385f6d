/*
 * Adapts ApiModule's RestAdapter provider method to Dagger's Factory interface so the object graph
 * can build the adapter on demand. The constructor only stores the module and four dependency
 * providers, and nothing is resolved until get() runs. Each get() pulls one value from every
 * provider in the order client, interceptor, converter, endpoint, hands them to the module method
 * and rejects a null result. create() builds the factory, and the static proxy calls the module
 * method directly with values the caller has already resolved.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_ProvideRadioDeMetaApiRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<Client> clientProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<Endpoint> endpointProvider;

  public ApiModule_ProvideRadioDeMetaApiRestAdapterFactory(ApiModule module,
      Provider<Client> clientProvider, Provider<RequestInterceptor> interceptorProvider,
      Provider<Converter> converterProvider, Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
    this.converterProvider = converterProvider;
    this.endpointProvider = endpointProvider;
  }

  /**
   * Nothing is cached here, so two calls resolve all four providers twice and invoke the module
   * method twice. A null adapter raises a NullPointerException carrying the message below.
   */
  @Override public RestAdapter get() {
    return Preconditions.checkNotNull(
        module.provideRadioDeMetaApiRestAdapter(
            clientProvider.get(), interceptorProvider.get(), converterProvider.get(), endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(ApiModule module,
      Provider<Client> clientProvider, Provider<RequestInterceptor> interceptorProvider,
      Provider<Converter> converterProvider, Provider<Endpoint> endpointProvider) {
    return new ApiModule_ProvideRadioDeMetaApiRestAdapterFactory(module, clientProvider, interceptorProvider, converterProvider, endpointProvider);
  }

  /** Proxies {@link ApiModule#provideRadioDeMetaApiRestAdapter(Client, RequestInterceptor, Converter, Endpoint)}. */
  public static RestAdapter proxyProvideRadioDeMetaApiRestAdapter(ApiModule instance,
      Client client, RequestInterceptor interceptor, Converter converter, Endpoint endpoint) {
    return instance.provideRadioDeMetaApiRestAdapter(client, interceptor, converter, endpoint);
  }
}

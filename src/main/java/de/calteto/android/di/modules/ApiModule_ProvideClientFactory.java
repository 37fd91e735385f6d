/*
 * Supplies the Retrofit Client to the graph. get() takes an OkHttpClient from its provider and
 * passes it to ApiModule.provideClient, rejecting a null result. The static proxy calls the module
 * method directly.
 */
package de.calteto.android.di.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_ProvideClientFactory implements Factory<Client> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideClientFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Client get() {
    // Every get() runs provideClient anew, and that method appends a ResponseInterceptor to the
    // OkHttpClient it receives. Repeated calls on the same client therefore stack interceptors
    // unless the result is cached by whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideClient(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Client> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideClientFactory(module, clientProvider);
  }

  /** Proxies {@link ApiModule#provideClient(OkHttpClient)}. */
  public static Client proxyProvideClient(ApiModule instance, OkHttpClient client) {
    return instance.provideClient(client);
  }
}

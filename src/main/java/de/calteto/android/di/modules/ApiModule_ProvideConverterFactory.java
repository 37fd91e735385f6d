/*
 * Turns the Gson instance from its provider into a Retrofit Converter through
 * ApiModule.provideConverter. create builds the factory from a module and a provider, and the
 * static proxy skips the provider altogether.
 */
package de.calteto.android.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class ApiModule_ProvideConverterFactory implements Factory<Converter> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideConverterFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter get() {
    // The Gson is fetched on each get(). A null converter ends in NullPointerException with the
    // message below rather than becoming a null dependency.
    return Preconditions.checkNotNull(
        module.provideConverter(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter> create(ApiModule module, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideConverterFactory(module, gsonProvider);
  }

  /** Proxies {@link ApiModule#provideConverter(Gson)}. */
  public static Converter proxyProvideConverter(ApiModule instance, Gson gson) {
    return instance.provideConverter(gson);
  }
}

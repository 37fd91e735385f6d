/*
 * Supplies a Retrofit instance through Dagger's Factory interface. It takes an OkHttpClient, a
 * Gson and an AppPreferences from their providers and passes them to
 * ApiModule.provideRadioDeApiRestAdapter. create() wires the module and providers together, and
 * get() delegates to the static helper. Nothing is cached in this class, so every get() call
 * builds through the module method again.
 */
package de.calteto.android.data.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.gson.Gson;

import domain.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRadioDeApiRestAdapterFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public ApiModule_ProvideRadioDeApiRestAdapterFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ApiModule_ProvideRadioDeApiRestAdapterFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new ApiModule_ProvideRadioDeApiRestAdapterFactory(module, clientProvider, gsonProvider, preferencesProvider);
  }

  /**
   * This static form lets callers build the adapter without a factory instance.
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
   * returns null.
   */
  public static Retrofit provideRadioDeApiRestAdapter(ApiModule instance, OkHttpClient client,
      Gson gson, AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideRadioDeApiRestAdapter(client, gson, preferences));
  }

  @Override
  public Retrofit get() {
    // Each provider is queried on every call, in argument order: client, gson, then preferences.
    // Whether instances are shared depends on those providers, not on this class.
    return provideRadioDeApiRestAdapter(module, clientProvider.get(), gsonProvider.get(), preferencesProvider.get());
  }
}

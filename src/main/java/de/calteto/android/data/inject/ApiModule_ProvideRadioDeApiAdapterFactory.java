/*
 * Builds the Retrofit adapter on demand. get() fetches an OkHttpClient, a Gson and the Preferences
 * from their three providers, in that order, and passes them to
 * ApiModule.provideRadioDeApiAdapter, returning its result after Checks.requireNonNull. Which
 * OkHttpClient arrives depends on how clientProvider was bound when create() was called.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;
import aa.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import pb.Preferences;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRadioDeApiAdapterFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Preferences> preferencesProvider;

  private ApiModule_ProvideRadioDeApiAdapterFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ApiModule_ProvideRadioDeApiAdapterFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideRadioDeApiAdapterFactory(module, clientProvider, gsonProvider, preferencesProvider);
  }

  /**
   * Static entry point taking ready-made dependencies; get() uses it too, so changes to how the
   * adapter is built belong in ApiModule rather than here.
   */
  public static Retrofit provideRadioDeApiAdapter(ApiModule instance, OkHttpClient client, Gson gson,
      Preferences preferences) {
    return Checks.requireNonNull(instance.provideRadioDeApiAdapter(client, gson, preferences));
  }

  @Override
  public Retrofit get() {
    return provideRadioDeApiAdapter(module, clientProvider.get(), gsonProvider.get(), preferencesProvider.get());
  }
}

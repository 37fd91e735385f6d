/*
 * Creates an AlarmStore from Prefs and a Gson instance via UserModule.provideAlarmStore. It
 * fetches both from their providers each time get() is called and refuses a null result. create()
 * is the static constructor, and proxyProvideAlarmStore makes the direct call without the check.
 */
package de.calteto.android.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class UserModule_ProvideAlarmStoreFactory implements Factory<AlarmStore> {
  private final UserModule module;

  private final Provider<Prefs> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserModule_ProvideAlarmStoreFactory(
      UserModule module, Provider<Prefs> preferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlarmStore get() {
    // Prefs is resolved before Gson. If the module returns null, checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAlarmStore(preferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmStore> create(
      UserModule module, Provider<Prefs> preferencesProvider, Provider<Gson> gsonProvider) {
    return new UserModule_ProvideAlarmStoreFactory(module, preferencesProvider, gsonProvider);
  }

  public static AlarmStore proxyProvideAlarmStore(UserModule instance, Prefs prefs, Gson gson) {
    return instance.provideAlarmStore(prefs, gson);
  }
}

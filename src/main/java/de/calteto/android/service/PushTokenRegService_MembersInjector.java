/*
 * A Dagger members injector for PushTokenRegService. It fills the service's package-private mPrefs
 * and mApi fields from two providers. injectMembers calls get on each provider once per injection.
 * The static helpers set a single field each from the provider passed in.
 */
package de.calteto.android.service;

import dagger.MembersInjector;

import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;

import javax.inject.Provider;

public final class PushTokenRegService_MembersInjector implements MembersInjector<PushTokenRegService> {
  private final Provider<Prefs> mPrefsProvider;
  private final Provider<RadioDeApi> mApiProvider;

  public PushTokenRegService_MembersInjector(
      Provider<Prefs> mPrefsProvider, Provider<RadioDeApi> mApiProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<PushTokenRegService> create(
      Provider<Prefs> mPrefsProvider, Provider<RadioDeApi> mApiProvider) {
    return new PushTokenRegService_MembersInjector(mPrefsProvider, mApiProvider);
  }

  @Override
  public void injectMembers(PushTokenRegService instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPrefs = mPrefsProvider.get();
    instance.mApi = mApiProvider.get();
  }

  public static void injectMPrefs(PushTokenRegService instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMApi(PushTokenRegService instance, Provider<RadioDeApi> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}

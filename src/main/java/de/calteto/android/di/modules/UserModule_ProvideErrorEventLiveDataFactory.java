/*
 * Exposes ErrorEvent updates as read-only LiveData by passing the MutableLiveData from
 * liveDataProvider to UserModule.provideErrorEventLiveData on each get(). Readers see what writers
 * post only if the mutable provider hands out one shared instance.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.error.ErrorEvent;

import javax.inject.Provider;

public final class UserModule_ProvideErrorEventLiveDataFactory implements Factory<LiveData<ErrorEvent>> {
  private final UserModule module;

  private final Provider<MutableLiveData<ErrorEvent>> liveDataProvider;

  public UserModule_ProvideErrorEventLiveDataFactory(
      UserModule module, Provider<MutableLiveData<ErrorEvent>> liveDataProvider) {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
  }

  @Override
  public LiveData<ErrorEvent> get() {
    // The mutable source is fetched fresh on every call. A null return throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideErrorEventLiveData(liveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveData<ErrorEvent>> create(
      UserModule module, Provider<MutableLiveData<ErrorEvent>> liveDataProvider) {
    return new UserModule_ProvideErrorEventLiveDataFactory(module, liveDataProvider);
  }

  public static LiveData<ErrorEvent> proxyProvideErrorEventLiveData(
      UserModule instance, MutableLiveData<ErrorEvent> liveData) {
    // Unchecked direct call to the same module method.
    return instance.provideErrorEventLiveData(liveData);
  }
}

/*
 * Exposes the read-only LiveData view of auth failure events by passing the MutableLiveData from
 * liveDataProvider to UserModule.provideAuthFailureEventLiveData. Readers and writers share one
 * stream only if the mutable provider hands the same instance both to this factory and to whoever
 * posts events, which depends on that provider's binding.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.event.AuthFailureEvent;

import javax.inject.Provider;

public final class UserModule_ProvideAuthFailureEventLiveDataFactory implements Factory<LiveData<AuthFailureEvent>> {
  private final UserModule module;

  private final Provider<MutableLiveData<AuthFailureEvent>> liveDataProvider;

  public UserModule_ProvideAuthFailureEventLiveDataFactory(
      UserModule module, Provider<MutableLiveData<AuthFailureEvent>> liveDataProvider) {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
  }

  @Override
  public LiveData<AuthFailureEvent> get() {
    // The mutable source is resolved on every call, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthFailureEventLiveData(liveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveData<AuthFailureEvent>> create(
      UserModule module, Provider<MutableLiveData<AuthFailureEvent>> liveDataProvider) {
    return new UserModule_ProvideAuthFailureEventLiveDataFactory(module, liveDataProvider);
  }

  public static LiveData<AuthFailureEvent> proxyProvideAuthFailureEventLiveData(
      UserModule instance, MutableLiveData<AuthFailureEvent> liveData) {
    return instance.provideAuthFailureEventLiveData(liveData);
  }
}

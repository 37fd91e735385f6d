/*
 * Turns the MutableLiveData of ClearErrorEvent into the LiveData form handed to observers, via
 * UserModule.provideClearErrorEventLiveData. The mutable instance comes from liveDataProvider on
 * each get(). Observers and posters share events only if that provider returns one instance to
 * both.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.error.ClearErrorEvent;

import javax.inject.Provider;

public final class UserModule_ProvideClearErrorEventLiveDataFactory implements Factory<LiveData<ClearErrorEvent>> {
  private final UserModule module;

  private final Provider<MutableLiveData<ClearErrorEvent>> liveDataProvider;

  public UserModule_ProvideClearErrorEventLiveDataFactory(
      UserModule module, Provider<MutableLiveData<ClearErrorEvent>> liveDataProvider) {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
  }

  @Override
  public LiveData<ClearErrorEvent> get() {
    // A null from the module is rejected with NullPointerException, so the injected LiveData is
    // never null.
    return Preconditions.checkNotNull(
        module.provideClearErrorEventLiveData(liveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveData<ClearErrorEvent>> create(
      UserModule module, Provider<MutableLiveData<ClearErrorEvent>> liveDataProvider) {
    return new UserModule_ProvideClearErrorEventLiveDataFactory(module, liveDataProvider);
  }

  public static LiveData<ClearErrorEvent> proxyProvideClearErrorEventLiveData(
      UserModule instance, MutableLiveData<ClearErrorEvent> liveData) {
    // Makes the same module call without the null check.
    return instance.provideClearErrorEventLiveData(liveData);
  }
}

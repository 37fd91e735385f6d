/*
 * Creates the MutableLiveData for ClearErrorEvent from
 * UserModule.provideClearErrorEventMutableLiveData. That method has no parameters, so the module
 * is this factory's only state.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.error.ClearErrorEvent;

public final class UserModule_ProvideClearErrorEventMutableLiveDataFactory implements Factory<MutableLiveData<ClearErrorEvent>> {
  private final UserModule module;

  public UserModule_ProvideClearErrorEventMutableLiveDataFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<ClearErrorEvent> get() {
    // Each get() asks the module again, so sharing one instance across injection sites needs
    // scoping outside this class. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClearErrorEventMutableLiveData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MutableLiveData<ClearErrorEvent>> create(UserModule module) {
    return new UserModule_ProvideClearErrorEventMutableLiveDataFactory(module);
  }

  public static MutableLiveData<ClearErrorEvent> proxyProvideClearErrorEventMutableLiveData(
      UserModule instance) {
    // Calls the module directly and returns its value unchecked.
    return instance.provideClearErrorEventMutableLiveData();
  }
}

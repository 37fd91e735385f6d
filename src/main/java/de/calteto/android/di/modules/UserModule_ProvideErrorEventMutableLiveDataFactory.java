/*
 * Makes the MutableLiveData for ErrorEvent by calling UserModule.provideErrorEventMutableLiveData,
 * which needs no inputs, so the factory keeps only the module.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.error.ErrorEvent;

public final class UserModule_ProvideErrorEventMutableLiveDataFactory implements Factory<MutableLiveData<ErrorEvent>> {
  private final UserModule module;

  public UserModule_ProvideErrorEventMutableLiveDataFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<ErrorEvent> get() {
    // The module is invoked anew on every get(). A null return throws NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideErrorEventMutableLiveData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MutableLiveData<ErrorEvent>> create(UserModule module) {
    return new UserModule_ProvideErrorEventMutableLiveDataFactory(module);
  }

  public static MutableLiveData<ErrorEvent> proxyProvideErrorEventMutableLiveData(
      UserModule instance) {
    // Skips the null check that get() applies.
    return instance.provideErrorEventMutableLiveData();
  }
}

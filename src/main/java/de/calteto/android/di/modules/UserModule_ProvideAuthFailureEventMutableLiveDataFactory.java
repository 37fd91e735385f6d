/*
 * Supplies the MutableLiveData for auth failure events straight from
 * UserModule.provideAuthFailureEventMutableLiveData. That method takes no arguments, so the
 * factory needs only the module.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.event.AuthFailureEvent;

public final class UserModule_ProvideAuthFailureEventMutableLiveDataFactory implements Factory<MutableLiveData<AuthFailureEvent>> {
  private final UserModule module;

  public UserModule_ProvideAuthFailureEventMutableLiveDataFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<AuthFailureEvent> get() {
    // The module is called on each get(), and whether that yields a new LiveData each time is up
    // to the module and any scoping around this factory. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthFailureEventMutableLiveData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MutableLiveData<AuthFailureEvent>> create(UserModule module) {
    return new UserModule_ProvideAuthFailureEventMutableLiveDataFactory(module);
  }

  public static MutableLiveData<AuthFailureEvent> proxyProvideAuthFailureEventMutableLiveData(
      UserModule instance) {
    return instance.provideAuthFailureEventMutableLiveData();
  }
}

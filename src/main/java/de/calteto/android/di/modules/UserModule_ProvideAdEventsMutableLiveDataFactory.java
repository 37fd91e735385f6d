/*
 * Supplies the MutableLiveData<AdEvent> by calling UserModule.provideAdEventsMutableLiveData. That
 * method needs no dependencies, so the factory holds only the module.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.event.ads.AdEvent;

public final class UserModule_ProvideAdEventsMutableLiveDataFactory
    implements Factory<MutableLiveData<AdEvent>> {
  private final UserModule module;

  public UserModule_ProvideAdEventsMutableLiveDataFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<AdEvent> get() {
    // Each call creates a new MutableLiveData. Sharing one instance between writers and LiveData
    // readers depends on the binding's @Singleton scope, not on this factory, which caches
    // nothing.
    return Preconditions.checkNotNull(
        module.provideAdEventsMutableLiveData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MutableLiveData<AdEvent>> create(UserModule module) {
    return new UserModule_ProvideAdEventsMutableLiveDataFactory(module);
  }

  public static MutableLiveData<AdEvent> proxyProvideAdEventsMutableLiveData(UserModule instance) {
    return instance.provideAdEventsMutableLiveData();
  }
}

/*
 * Supplies LiveData<AdEvent> by passing the MutableLiveData<AdEvent> from its provider to
 * UserModule.provideAdEventsLiveData, which returns that same object. The result is the shared
 * writable channel seen through its read-only type, provided the MutableLiveData provider is
 * scoped.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class UserModule_ProvideAdEventsLiveDataFactory implements Factory<LiveData<AdEvent>> {
  private final UserModule module;

  private final Provider<MutableLiveData<AdEvent>> mutableLiveDataProvider;

  public UserModule_ProvideAdEventsLiveDataFactory(
      UserModule module, Provider<MutableLiveData<AdEvent>> mutableLiveDataProvider) {
    this.module = module;
    this.mutableLiveDataProvider = mutableLiveDataProvider;
  }

  @Override
  public LiveData<AdEvent> get() {
    // The module returns its argument, so a null here can come only from the provider. In that
    // case NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideAdEventsLiveData(mutableLiveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveData<AdEvent>> create(
      UserModule module, Provider<MutableLiveData<AdEvent>> mutableLiveDataProvider) {
    return new UserModule_ProvideAdEventsLiveDataFactory(module, mutableLiveDataProvider);
  }

  public static LiveData<AdEvent> proxyProvideAdEventsLiveData(
      UserModule instance, MutableLiveData<AdEvent> mutableLiveData) {
    return instance.provideAdEventsLiveData(mutableLiveData);
  }
}

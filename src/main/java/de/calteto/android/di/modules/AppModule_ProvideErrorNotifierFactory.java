/*
 * Adapts AppModule's error-notifier method to Dagger's Factory interface. Two MutableLiveData
 * providers, one for error events and one for clear-error events, are stored at construction and
 * resolved in that order inside get(). They are then handed to the module, which wraps them in a
 * new ErrorNotifier. create() builds the factory, and the static proxy calls the module directly
 * with values already resolved.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;

import javax.inject.Provider;

public final class AppModule_ProvideErrorNotifierFactory implements Factory<ErrorNotifier> {
  private final AppModule module;

  private final Provider<MutableLiveData<ErrorEvent>> errorEventMutableLiveDataProvider;

  private final Provider<MutableLiveData<ClearErrorEvent>> clearErrorEventMutableLiveDataProvider;

  public AppModule_ProvideErrorNotifierFactory(AppModule module,
      Provider<MutableLiveData<ErrorEvent>> errorEventMutableLiveDataProvider,
      Provider<MutableLiveData<ClearErrorEvent>> clearErrorEventMutableLiveDataProvider) {
    this.module = module;
    this.errorEventMutableLiveDataProvider = errorEventMutableLiveDataProvider;
    this.clearErrorEventMutableLiveDataProvider = clearErrorEventMutableLiveDataProvider;
  }

  @Override public ErrorNotifier get() {  
    // Argument order matters: both parameters are MutableLiveData of different event types, and
    // the module expects the error stream first. No instance is kept, so each call yields a new
    // notifier around whatever LiveData the providers return, and a null result throws.
    return Preconditions.checkNotNull(
        module.provideErrorNotifier(errorEventMutableLiveDataProvider.get(), clearErrorEventMutableLiveDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ErrorNotifier> create(AppModule module,
      Provider<MutableLiveData<ErrorEvent>> errorEventMutableLiveDataProvider,
      Provider<MutableLiveData<ClearErrorEvent>> clearErrorEventMutableLiveDataProvider) {
    return new AppModule_ProvideErrorNotifierFactory(module, errorEventMutableLiveDataProvider, clearErrorEventMutableLiveDataProvider);  
  }

  /** Proxies {@link AppModule#provideErrorNotifier(MutableLiveData, MutableLiveData)}. */
  public static ErrorNotifier proxyProvideErrorNotifier(AppModule instance,
      MutableLiveData<ErrorEvent> errorEventMutableLiveData,
      MutableLiveData<ClearErrorEvent> clearErrorEventMutableLiveData) {
    return instance.provideErrorNotifier(errorEventMutableLiveData, clearErrorEventMutableLiveData);
  }
}

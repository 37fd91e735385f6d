/*
 * Adapts AppModule's error-reporter method to Dagger's Factory interface. It mirrors the
 * error-notifier factory but takes read-only LiveData providers for error and clear-error events.
 * These are resolved in that order in get() and passed to the module, which wraps them in a new
 * ErrorReporter. create() builds the factory, and the static proxy makes a direct call.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.error.ErrorReporter;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;

import javax.inject.Provider;

public final class AppModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final AppModule module;

  private final Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider;

  private final Provider<LiveData<ClearErrorEvent>> clearErrorEventLiveDataProvider;

  public AppModule_ProvideErrorReporterFactory(AppModule module,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider,
      Provider<LiveData<ClearErrorEvent>> clearErrorEventLiveDataProvider) {
    this.module = module;
    this.errorEventLiveDataProvider = errorEventLiveDataProvider;
    this.clearErrorEventLiveDataProvider = clearErrorEventLiveDataProvider;
  }

  @Override public ErrorReporter get() {  
    // Each call yields a new reporter, resolving both providers again. A null reporter raises
    // NullPointerException with the message below, which names the @Provides non-null contract
    // being enforced.
    return Preconditions.checkNotNull(
        module.provideErrorReporter(errorEventLiveDataProvider.get(), clearErrorEventLiveDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ErrorReporter> create(AppModule module,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider,
      Provider<LiveData<ClearErrorEvent>> clearErrorEventLiveDataProvider) {
    return new AppModule_ProvideErrorReporterFactory(module, errorEventLiveDataProvider, clearErrorEventLiveDataProvider);  
  }

  /** Proxies {@link AppModule#provideErrorReporter(LiveData, LiveData)}. */
  public static ErrorReporter proxyProvideErrorReporter(AppModule instance,
      LiveData<ErrorEvent> errorEventLiveData,
      LiveData<ClearErrorEvent> clearErrorEventLiveData) {
    return instance.provideErrorReporter(errorEventLiveData, clearErrorEventLiveData);
  }
}

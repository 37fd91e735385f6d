/*
 * Builds the Retrofit ErrorHandler. get() takes the MutableLiveData of AuthFailureEvent from its
 * provider and calls ApiModule.provideErrorHandler, which wraps it in an ApiErrorHandler. The
 * proxy method does the same with a LiveData the caller supplies.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.event.AuthFailureEvent;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class ApiModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ApiModule module;

  /**
   * The handler is built around whatever instance this provider returns. Whether observers
   * elsewhere see the same LiveData depends on how this provider is scoped.
   */
  private final Provider<MutableLiveData<AuthFailureEvent>> authFailureEventMutableLiveDataProvider;

  public ApiModule_ProvideErrorHandlerFactory(
      ApiModule module,
      Provider<MutableLiveData<AuthFailureEvent>> authFailureEventMutableLiveDataProvider) {
    this.module = module;
    this.authFailureEventMutableLiveDataProvider = authFailureEventMutableLiveDataProvider;
  }

  @Override
  public ErrorHandler get() {
    // A null handler is rejected with NullPointerException before it can be installed on the @Api
    // adapter.
    return Preconditions.checkNotNull(
        module.provideErrorHandler(authFailureEventMutableLiveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(
      ApiModule module,
      Provider<MutableLiveData<AuthFailureEvent>> authFailureEventMutableLiveDataProvider) {
    return new ApiModule_ProvideErrorHandlerFactory(module, authFailureEventMutableLiveDataProvider);
  }

  /** Proxies {@link ApiModule#provideErrorHandler(MutableLiveData)}. */
  public static ErrorHandler proxyProvideErrorHandler(
      ApiModule instance, MutableLiveData<AuthFailureEvent> authFailureEvent) {
    return instance.provideErrorHandler(authFailureEvent);
  }
}

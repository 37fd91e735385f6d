/*
 * Creates a SessionManager from a LiveData stream of AuthFailureEvent values and a SessionProvider
 * by calling UserModule.provideSessionManager once per get(). The sessionProvider field can be fed
 * by UserModule_ProvideSessionProviderFactory, in which case each get() here also runs that
 * factory's get() with its ten dependencies.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.SessionManager;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.event.AuthFailureEvent;

import javax.inject.Provider;

public final class UserModule_ProvideSessionManagerFactory
    implements Factory<SessionManager> {
  private final UserModule module;

  /**
   * This provider is resolved on each get(), and the LiveData it yields goes straight to the
   * module without being observed here.
   */
  private final Provider<LiveData<AuthFailureEvent>> authFailureEventLiveDataProvider;

  private final Provider<SessionProvider> sessionProvider;

  public UserModule_ProvideSessionManagerFactory(
      UserModule module,
      Provider<LiveData<AuthFailureEvent>> authFailureEventLiveDataProvider,
      Provider<SessionProvider> sessionProvider) {
    this.module = module;
    this.authFailureEventLiveDataProvider = authFailureEventLiveDataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SessionManager get() {
    // The LiveData is resolved before the SessionProvider. A null SessionManager from the module
    // triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSessionManager(authFailureEventLiveDataProvider.get(), sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      UserModule module,
      Provider<LiveData<AuthFailureEvent>> authFailureEventLiveDataProvider,
      Provider<SessionProvider> sessionProvider) {
    return new UserModule_ProvideSessionManagerFactory(
        module, authFailureEventLiveDataProvider, sessionProvider);
  }

  /** Proxies {@link UserModule#provideSessionManager(LiveData, SessionProvider)}. */
  public static SessionManager proxyProvideSessionManager(
      UserModule instance,
      LiveData<AuthFailureEvent> authFailureEventLiveData, SessionProvider sessionProvider) {
    // This bypasses the null check done in get().
    return instance.provideSessionManager(authFailureEventLiveData, sessionProvider);
  }
}

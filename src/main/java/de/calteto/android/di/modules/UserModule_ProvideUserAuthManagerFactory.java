/*
 * Creates a UserAuthManager from a SessionProvider and Prefs through
 * UserModule.provideUserAuthManager. The SessionProvider input can be the session provider factory
 * in this package, whose own get() pulls ten dependencies. Resolving this object may therefore run
 * that whole chain first.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.content.SessionProvider;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class UserModule_ProvideUserAuthManagerFactory
    implements Factory<UserAuthManager> {
  private final UserModule module;

  /**
   * This is a Provider, not a SessionProvider instance, and it is unwrapped only inside get().
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<Prefs> prefsProvider;

  public UserModule_ProvideUserAuthManagerFactory(
      UserModule module,
      Provider<SessionProvider> sessionProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserAuthManager get() {
    // The SessionProvider is resolved before Prefs, and a null UserAuthManager produces a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserAuthManager(sessionProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAuthManager> create(
      UserModule module,
      Provider<SessionProvider> sessionProvider,
      Provider<Prefs> prefsProvider) {
    return new UserModule_ProvideUserAuthManagerFactory(module, sessionProvider, prefsProvider);
  }

  /** Proxies {@link UserModule#provideUserAuthManager(SessionProvider, Prefs)}. */
  public static UserAuthManager proxyProvideUserAuthManager(
      UserModule instance,
      SessionProvider sessionProvider,
      Prefs prefs) {
    // This skips the null check that get() performs.
    return instance.provideUserAuthManager(sessionProvider, prefs);
  }
}

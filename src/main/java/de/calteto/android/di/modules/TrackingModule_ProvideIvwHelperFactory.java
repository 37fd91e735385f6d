/*
 * Supplies the ThirdPartyTracker that TrackingModule.provideIvwHelper builds as an IvwHelper from
 * a Context and Prefs. The factory's type parameter is the interface, so get() exposes only
 * ThirdPartyTracker and not the concrete class.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class TrackingModule_ProvideIvwHelperFactory implements Factory<ThirdPartyTracker> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public TrackingModule_ProvideIvwHelperFactory(
      TrackingModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ThirdPartyTracker get() {
    // Context is resolved before Prefs. Each call constructs a fresh IvwHelper in the module, and
    // a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIvwHelper(contextProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyTracker> create(
      TrackingModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    return new TrackingModule_ProvideIvwHelperFactory(module, contextProvider, prefsProvider);
  }

  public static ThirdPartyTracker proxyProvideIvwHelper(
      TrackingModule instance, Context context, Prefs prefs) {
    return instance.provideIvwHelper(context, prefs);
  }
}

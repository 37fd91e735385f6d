/*
 * Dagger Factory for MusicServiceModule.provideExoPlayer. get() pulls the user-agent string and
 * the Prefs, then lets the module build the player with the buffer length from Prefs converted to
 * milliseconds. A null result throws NullPointerException. The proxy runs the same module call
 * with values the caller already holds.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.Prefs;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;

import javax.inject.Provider;

public final class MusicServiceModule_ProvideExoPlayerFactory implements Factory<ExoPlayerRadioDePlayer> {
  private final MusicServiceModule module;

  /**
   * Supplies the user-agent string that the module parameter takes under the UserAgent qualifier;
   * the component must pass that qualified binding here, not an arbitrary String.
   */
  private final Provider<String> radioUserAgentProvider;

  private final Provider<Prefs> prefsProvider;

  public MusicServiceModule_ProvideExoPlayerFactory(MusicServiceModule module, Provider<String> radioUserAgentProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.radioUserAgentProvider = radioUserAgentProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ExoPlayerRadioDePlayer get() {
    // The user agent is resolved before Prefs, matching the module method's parameter order.
    return Preconditions.checkNotNull(module.provideExoPlayer(radioUserAgentProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExoPlayerRadioDePlayer> create(MusicServiceModule module, Provider<String> radioUserAgentProvider, Provider<Prefs> prefsProvider) {
    return new MusicServiceModule_ProvideExoPlayerFactory(module, radioUserAgentProvider, prefsProvider);
  }

  /** Proxies {@link MusicServiceModule#provideExoPlayer(String, Prefs)}. */
  public static ExoPlayerRadioDePlayer proxyProvideExoPlayer(MusicServiceModule instance, String radioUserAgentinstance, Prefs prefsinstance) {
    return instance.provideExoPlayer(radioUserAgentinstance, prefsinstance);
  }
}

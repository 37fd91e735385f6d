/*
 * Adapts AppModule's audio-manager method to Dagger's Factory interface: get() resolves a Context,
 * lets the module fetch the audio system service, and throws NullPointerException if that lookup
 * yields null.
 */
package de.calteto.android.di.modules;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAudioManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The module method is unscoped and nothing is cached here, so every call repeats the
   * system-service lookup.
   */
  @Override public AudioManager get() {  
    return Preconditions.checkNotNull(
        module.provideAudioManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<AudioManager> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAudioManagerFactory(module, contextProvider);  
  }

  /** Proxies {@link AppModule#provideAudioManager(Context)}. */
  public static AudioManager proxyProvideAudioManager(AppModule instance, Context context) {
    return instance.provideAudioManager(context);
  }
}

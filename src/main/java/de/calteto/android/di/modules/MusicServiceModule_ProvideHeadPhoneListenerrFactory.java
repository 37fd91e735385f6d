/*
 * Dagger Factory for MusicServiceModule.provideHeadPhoneListenerr, with the name spelled as the
 * module spells it. get() takes no dependencies because the listener is built from the module's
 * Service, and a null result raises NullPointerException.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.service.HeadPhoneListener;

public final class MusicServiceModule_ProvideHeadPhoneListenerrFactory implements Factory<HeadPhoneListener> {
  private final MusicServiceModule module;

  public MusicServiceModule_ProvideHeadPhoneListenerrFactory(MusicServiceModule module) {
    this.module = module;
  }

  @Override
  public HeadPhoneListener get() {
    // A new HeadPhoneListener comes back on every call unless the component scopes the binding.
    return Preconditions.checkNotNull(module.provideHeadPhoneListenerr(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeadPhoneListener> create(MusicServiceModule module) {
    return new MusicServiceModule_ProvideHeadPhoneListenerrFactory(module);
  }

  /** Proxies {@link MusicServiceModule#provideHeadPhoneListenerr()}. */
  public static HeadPhoneListener proxyProvideHeadPhoneListenerr(MusicServiceModule instance) {
    return instance.provideHeadPhoneListenerr();
  }
}

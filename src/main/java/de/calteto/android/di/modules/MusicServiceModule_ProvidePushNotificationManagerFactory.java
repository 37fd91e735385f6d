/*
 * Dagger Factory for MusicServiceModule.providePushNotificationManager. get() resolves a Context
 * from its provider and lets the module wrap it in a new PushNotificationManager, throwing
 * NullPointerException on a null result. Which Context arrives depends on the binding the
 * component supplies for that provider.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.push.fcm.PushNotificationManager;

import javax.inject.Provider;

public final class MusicServiceModule_ProvidePushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final MusicServiceModule module;

  private final Provider<Context> contextProvider;

  public MusicServiceModule_ProvidePushNotificationManagerFactory(MusicServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationManager get() {
    // No scope is applied here, so each call yields a new manager unless the component caches this
    // factory.
    return Preconditions.checkNotNull(module.providePushNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationManager> create(MusicServiceModule module, Provider<Context> contextProvider) {
    return new MusicServiceModule_ProvidePushNotificationManagerFactory(module, contextProvider);
  }

  /** Proxies {@link MusicServiceModule#providePushNotificationManager(Context)}. */
  public static PushNotificationManager proxyProvidePushNotificationManager(MusicServiceModule instance, Context contextinstance) {
    return instance.providePushNotificationManager(contextinstance);
  }
}

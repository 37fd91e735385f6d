/*
 * Supplies a TagManager by passing the Context from its provider to
 * TrackingModule.provideTagManager, which returns TagManager.getInstance for that context. get()
 * raises NullPointerException if the module yields null. The static proxy calls the module without
 * that check.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideTagManagerFactory implements Factory<TagManager> {
  private final TrackingModule module;

  /**
   * Read on every get(), since this factory stores no result of its own.
   */
  private final Provider<Context> contextProvider;

  public TrackingModule_ProvideTagManagerFactory(
      TrackingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TagManager get() {
    return Preconditions.checkNotNull(
        module.provideTagManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagManager> create(
      TrackingModule module, Provider<Context> contextProvider) {
    return new TrackingModule_ProvideTagManagerFactory(module, contextProvider);
  }

  public static TagManager proxyProvideTagManager(TrackingModule instance, Context context) {
    return instance.provideTagManager(context);
  }
}

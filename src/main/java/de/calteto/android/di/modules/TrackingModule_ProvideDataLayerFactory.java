/*
 * Supplies a DataLayer by passing the TagManager from its provider to
 * TrackingModule.provideDataLayer, which reads it from that manager. get() fails with
 * NullPointerException if the module returns null. The static proxy makes the same call without
 * the check.
 */
package de.calteto.android.di.modules;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  /**
   * Held so get() can call the module's instance method. The factory caches neither the module
   * result nor the TagManager.
   */
  private final TrackingModule module;

  private final Provider<TagManager> tagManagerProvider;

  public TrackingModule_ProvideDataLayerFactory(
      TrackingModule module, Provider<TagManager> tagManagerProvider) {
    this.module = module;
    this.tagManagerProvider = tagManagerProvider;
  }

  @Override
  public DataLayer get() {
    return Preconditions.checkNotNull(
        module.provideDataLayer(tagManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer> create(
      TrackingModule module, Provider<TagManager> tagManagerProvider) {
    return new TrackingModule_ProvideDataLayerFactory(module, tagManagerProvider);
  }

  public static DataLayer proxyProvideDataLayer(TrackingModule instance, TagManager tagManager) {
    return instance.provideDataLayer(tagManager);
  }
}

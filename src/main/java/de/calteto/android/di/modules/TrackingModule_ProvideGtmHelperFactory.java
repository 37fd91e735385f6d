/*
 * Supplies a GtmHelper by resolving four dependencies (Context, TagManager, DataLayer and Prefs)
 * from their providers and passing them to TrackingModule.provideGtmHelper. Building the factory
 * through create() or the constructor only records the providers, and nothing is resolved until
 * get(). The static proxy bypasses the providers and the null check for callers that already hold
 * the four values.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class TrackingModule_ProvideGtmHelperFactory implements Factory<GtmHelper> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TagManager> tagManagerProvider;

  /**
   * Resolved in get() after the TagManager provider. Because provideDataLayer reads from a
   * TagManager, both values come from the same manager when the TagManager binding is a singleton.
   */
  private final Provider<DataLayer> dataLayerProvider;

  private final Provider<Prefs> prefsProvider;

  public TrackingModule_ProvideGtmHelperFactory(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<DataLayer> dataLayerProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.dataLayerProvider = dataLayerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public GtmHelper get() {
    // Arguments are evaluated in declaration order: Context, TagManager, DataLayer, then Prefs. A
    // null GtmHelper ends in NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGtmHelper(
            contextProvider.get(),
            tagManagerProvider.get(),
            dataLayerProvider.get(),
            prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GtmHelper> create(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<DataLayer> dataLayerProvider,
      Provider<Prefs> prefsProvider) {
    return new TrackingModule_ProvideGtmHelperFactory(
        module, contextProvider, tagManagerProvider, dataLayerProvider, prefsProvider);
  }

  public static GtmHelper proxyProvideGtmHelper(
      TrackingModule instance,
      Context context,
      TagManager tagManager,
      DataLayer dataLayer,
      Prefs prefs) {
    return instance.provideGtmHelper(context, tagManager, dataLayer, prefs);
  }
}

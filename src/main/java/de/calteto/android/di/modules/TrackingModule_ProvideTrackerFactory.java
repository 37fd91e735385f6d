/*
 * Supplies the Tracker by resolving a GtmHelper and a ThirdPartyTracker and passing them to
 * TrackingModule.provideTracker. The ThirdPartyTracker provider here carries no qualifier, but the
 * module parameter is @Ivw. Whoever builds this factory must therefore hand it the provider for
 * that qualified binding.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.gtm.GtmHelper;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final TrackingModule module;

  private final Provider<GtmHelper> gtmHelperProvider;

  private final Provider<ThirdPartyTracker> thirdPartyTrackerProvider;

  public TrackingModule_ProvideTrackerFactory(
      TrackingModule module,
      Provider<GtmHelper> gtmHelperProvider,
      Provider<ThirdPartyTracker> thirdPartyTrackerProvider) {
    this.module = module;
    this.gtmHelperProvider = gtmHelperProvider;
    this.thirdPartyTrackerProvider = thirdPartyTrackerProvider;
  }

  @Override
  public Tracker get() {
    // GtmHelper is fetched before the third-party tracker. A null Tracker from the module throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideTracker(gtmHelperProvider.get(), thirdPartyTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      TrackingModule module,
      Provider<GtmHelper> gtmHelperProvider,
      Provider<ThirdPartyTracker> thirdPartyTrackerProvider) {
    return new TrackingModule_ProvideTrackerFactory(
        module, gtmHelperProvider, thirdPartyTrackerProvider);
  }

  /**
   * Static shortcut without providers or a null check. The ivwHelper parameter name mirrors the
   * module method.
   */
  public static Tracker proxyProvideTracker(
      TrackingModule instance, GtmHelper gtmHelper, ThirdPartyTracker ivwHelper) {
    return instance.provideTracker(gtmHelper, ivwHelper);
  }
}

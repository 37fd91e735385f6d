/*
 * Sets a SponsoredStationFragment's StationProvider field from a Provider. injectMembers rejects a
 * null target first, while the static injectMStationProvider assigns directly without that check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class SponsoredStationFragment_MembersInjector implements MembersInjector<SponsoredStationFragment> {
  private final Provider<StationProvider> mStationProvider;

  public SponsoredStationFragment_MembersInjector(Provider<StationProvider> mStationProvider) {
    this.mStationProvider = mStationProvider;
  }

  public static MembersInjector<SponsoredStationFragment> create(
      Provider<StationProvider> mStationProvider) {
    return new SponsoredStationFragment_MembersInjector(mStationProvider);
  }

  @Override
  public void injectMembers(SponsoredStationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same instance comes back depends on the
    // provider's scope.
    instance.mStationProvider = mStationProvider.get();
  }

  public static void injectMStationProvider(
      SponsoredStationFragment instance, Provider<StationProvider> mStationProvider) {
    instance.mStationProvider = mStationProvider.get();
  }
}

/*
 * Dagger members injector that sets the package-visible tracker field of PartnerIntegrationView
 * from a Tracker provider. injectMembers rejects a null view with NullPointerException.
 * injectTracker assigns the field directly without that explicit check. Each injection calls the
 * provider again, so whether views share a Tracker depends on how that provider is scoped.
 */
package de.calteto.android.view;

import dagger.MembersInjector;

import de.calteto.android.tracking.Tracker;

import javax.inject.Provider;

public final class PartnerIntegrationView_MembersInjector implements MembersInjector<PartnerIntegrationView> {
  private final Provider<Tracker> trackerProvider;

  public PartnerIntegrationView_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<PartnerIntegrationView> create(Provider<Tracker> trackerProvider) {
    return new PartnerIntegrationView_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(PartnerIntegrationView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class in the same package can assign it directly.
    instance.tracker = trackerProvider.get();
  }

  public static void injectTracker(PartnerIntegrationView instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }
}

/*
 * Sets the tracker field of a PrimeTextViewDINNormal by calling the provider's get() on each
 * injection.
 */
package de.calteto.android.ui;

import dagger.MembersInjector;

import de.calteto.android.tracking.Tracker;

import javax.inject.Provider;

public final class PrimeTextViewDINNormal_MembersInjector implements MembersInjector<PrimeTextViewDINNormal> {
  private final Provider<Tracker> trackerProvider;

  public PrimeTextViewDINNormal_MembersInjector(Provider<Tracker> trackerProvider) {  
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<PrimeTextViewDINNormal> create(Provider<Tracker> trackerProvider) {  
      return new PrimeTextViewDINNormal_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(PrimeTextViewDINNormal instance) {  
    // A null instance fails here with a clear message rather than at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = (Tracker) trackerProvider.get();
  }

  /**
   * Static form of the same assignment for a given instance and provider, without the null check.
   */
  public static void injectTracker(PrimeTextViewDINNormal instance, Provider<Tracker> trackerProvider) {
    instance.tracker = (Tracker) trackerProvider.get();
  }
}

/*
 * Fills a SearchResultFragment's tracker, ad sequencer, error notifier and search view model from
 * four providers, as a dagger MembersInjector. The providers are stored at construction and only
 * queried inside injectMembers, once per field write. The static injectMViewModel sets the view
 * model field alone.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<SearchViewModel> mViewModelProvider;

  public SearchResultFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SearchViewModel> mViewModelProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<SearchResultFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SearchViewModel> mViewModelProvider) {
    return new SearchResultFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The null check comes first, so no provider is queried for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This is the second mTracker write, calling get() again. It is the same field as the cast
    // write above unless a subclass hides it, and the value kept is this later one.
    instance.mTracker = mTrackerProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMViewModel(SearchResultFragment instance,
      Provider<SearchViewModel> mViewModelProvider) {
    // Same write as the last step of injectMembers, but without the null check; a null instance
    // throws NullPointerException here.
    instance.mViewModel = mViewModelProvider.get();
  }
}

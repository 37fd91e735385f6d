/*
 * Short list of favourite podcasts, fetched with the carousel display type. On view creation it
 * fetches favourites up to limit and observes them through a PodcastFavoritesObserver, while the
 * base class observes the header. A tap starts playback, and openFavouritesWithScroll opens the
 * full favourites screen.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.di.ComponentHolder;
import de.calteto.android.appbase.di.FragmentComponent;
import de.calteto.android.appbase.repository.ListRepository;
import de.calteto.android.appbase.ui.playback.PlaybackStarter;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.tracking.Analytics;

import i.b.a.l_2;

import k.f.d.q.h_2;

import timber.log.Timber;

public class PodcastFavoritesShortListFragment extends PodcastShortListBaseFragment
{
    public static final String TAG = PodcastFavoritesShortListFragment.class.getSimpleName();

    public final void openFavouritesWithScroll(int scrollPosition)
    {
        // Does nothing without a view. Otherwise scrollPosition goes into the bundle built from
        // list name and title under BUNDLE_KEY_LIST_SCROLL_POSITION, and the bundle is passed to
        // the favourites destination.
        if (getView() != null)
        {
            Analytics.trackNavigation(getContext(), "full_list", getClass().getSimpleName());
            Bundle bundle = h_2.I0(listSystemName, title);
            bundle.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", scrollPosition);

            l_2.i_2.Y0(getView()).f(R.id.podcastFavouritesFragment, bundle, h_2.H0());
        }
    }

    @Override
    public void onMediaIdentifierSelected(MediaIdentifier mediaIdentifier)
    {
        if (adapter != null)
        {
            adapter.selectedMediaIdentifier = mediaIdentifier;
        }

        // Unlike the base version, this runs even when the adapter is null, passes no playable
        // list and uses the raw title instead of getListTitle().
        PlaybackStarter.startPlayback(
                getActivity(),
                null,
                mediaIdentifier,
                title,
                this
        );
    }

    /******************************
     * LIFECYCLE & INITIALIZATION *
     ******************************/

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        FragmentComponent component = (FragmentComponent) componentHolder;
        component.injectPodcastFavoritesShortListFragment(this);
    }

    @Override
    public void onDestroyView()
    {
        if (pagedListLiveData != null && pagedListObserver != null)
        {
            pagedListLiveData.removeObserver(pagedListObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Shows the title from arguments, or the 'updating' text when none was given, before any
        // header data arrives.
        updateTitle(title);

        Timber.tag(ListRepository.TAG).k("getPodcastFavorites() called with limit = [%d]", limit);
        // The LiveData is kept in the field, and the observer is bound to the view lifecycle, so
        // it stops when the view is destroyed.
        this.pagedListLiveData = repository.podcastDomain.fetchPodcastFavorites(DisplayType.CAROUSEL, limit);
        this.pagedListLiveData.observe(getViewLifecycleOwner(), new PodcastFavoritesObserver(this));

        observeData();
    }

    /**
     * Overrides the base handler, so nothing is copied into searchParams.
     */
    @Override
    public void onSearchQueryChanged(String query) { }

}

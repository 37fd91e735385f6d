/*
 * Lists the songs currently playing for the facets given at creation, on top of SongListFragment.
 * newInstance() stores the facets in the arguments under "facets", and getFacets() reads them back
 * from there. fetch() cancels any earlier request before asking the provider again, and
 * subscribe() turns the provider's observable into a song list that feeds the base class's song
 * list observer.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.model.Song;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public class PlaylistFragment extends SongListFragment {

    @Inject
    CurrentlyPlayingSongsProvider mProvider;

    private Subscription mFetchSubscription;

    public PlaylistFragment(){

    }

    public static PlaylistFragment newInstance(Facets facets) {

        PlaylistFragment fragment = new PlaylistFragment();

        Bundle args = new Bundle();
        args.putParcelable("facets", facets);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    Subscription subscribe() {
        Observable<List<Song>> modelObservable = ListObservableTransformationUtils.transformListOfSongsProviderObservable(mProvider.getObservable());

        // bindSupportFragment ties delivery to this fragment, so song lists arrive only while it
        // is attached.
        return AppObservable.bindSupportFragment(this, modelObservable).subscribe(
                new SongListObserver()
        );
    }

    @Override
    void fetch() {
        RxUtils.safeUnsubscribe(mFetchSubscription);

        // Because the earlier request is unsubscribed first, at most one fetch is running per
        // fragment.
        mFetchSubscription = mProvider.fetchCurrentlyPlayingSongs(getFacets(), 100, new ApiErrorObserver());
    }

    private Facets getFacets() {
        return getArguments().getParcelable("facets");
    }
}

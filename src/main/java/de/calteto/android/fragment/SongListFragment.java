/*
 * Base for fragments that list songs in a recycler view, with subclasses supplying fetch and
 * subscribe. onCreateView inflates the view and finds the loading indicator, and onActivityCreated
 * builds the adapter from the injected bookmark provider. onResume runs onResumeProc, which
 * replaces the subscription and fetches only when the adapter is empty. SongListObserver fills the
 * adapter and hides the loader, and ApiErrorObserver hides the loader and shows the not-available
 * container on failure.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calteto.android.R;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.recyclerview.SimpleSongAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public abstract class SongListFragment extends BaseTrackingRecyclerViewFragment
        implements OnItemClickListener {

    @Inject
    BookmarkProvider mBookmarksProvider;

    Subscription mSubscription;

    View mLoadingIndicator;

    SimpleSongAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_long_list_with_filter, container, false);

        mLoadingIndicator = view.findViewById(R.id.container_loadingIndicator);

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpListAdapter();

        // Subclasses that also implement FilteredList get their filter buttons shown and their
        // filter handling set up, after the adapter exists.
        if (this instanceof FilteredList) {
            ((FilteredList) this).makeFilterButtonsVisible();
            ((FilteredList) this).initializeFiltersLogic();
        }
    }

    @Override
    public void onClick(Item item, int position, long itemId) {

    }

    @Override
    public void onResume() {
        super.onResume();

        onResumeProc();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing drops the subscription and onResume creates a new one, so updates are received
        // only while the fragment is resumed.
        unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach mAdapter is null, so onResumeProc must not run again until
        // onActivityCreated builds a new adapter.
        mAdapter.clear();
        mAdapter = null;
        mRecyclerView.setAdapter(null);
    }

    void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscription);
    }

    private void setUpListAdapter() {
        setupRecyclerView();

        mAdapter = new SimpleSongAdapter(getActivity(), mBookmarksProvider);

        setAdapter(mAdapter);
    }

    @Override
    public void retryToLoadContent() {
        onResumeProc();
    }

    @Override
    protected void onResumeProc() {
        // Unsubscribing first keeps at most one subscription alive, both on resume and on retry.
        unsubscribe();

        mSubscription = subscribe();

        // An adapter that still holds songs after pause and resume is reused, and no fetch or
        // loader is shown.
        if (mAdapter.isEmpty()) {
            mLoadingIndicator.setVisibility(View.VISIBLE);

            fetch();
        }
    }

    abstract void fetch();

    abstract Subscription subscribe();

    class ApiErrorObserver extends ApiObserver {

        @Override
        public void onError(final Throwable e) {
            super.onError(e);

            mLoadingIndicator.setVisibility(View.GONE);

            ContentIsNotAvailableHelper.showContainer(getActivity(), e, getView(), SongListFragment.this, mTracker);
        }
    }

    class SongListObserver extends ModelObserver<List<Song>> {

        @Override
        public void onNext(final List<Song> songs) {
            super.onNext(songs);

            // The adapter's whole list is replaced with the new songs, not appended to.
            mAdapter.replaceWith(songs);

            mLoadingIndicator.setVisibility(View.GONE);

            ContentIsNotAvailableHelper.hideContainer(getActivity(), getView(), mBus);
        }
    }
}

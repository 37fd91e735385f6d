/*
 * Abstract base for tag lists shown in a RecyclerView with a fast scroller. onActivityCreated sets
 * up the adapter and, for FilteredList subclasses, the filter buttons. Both resume and retry go to
 * fetchContent. fetchContent subscribes again to the subclass's stream and starts a network fetch
 * only while the adapter is empty. TagListObserver fills the adapter and hides the loading
 * indicator. ApiErrorObserver hides the indicator and shows the not-available container.
 * Subclasses supply the stream, the fetch request and the click action.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.recyclerview.TranslatedTagWithFastScrollAdapter;
import de.calteto.android.recyclerview.fastscroll.FastScroller;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.TranslatedTagItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;
import de.calteto.android.viewmodel.model.TranslatedTagSection;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public abstract class TranslatedTagListFragment extends BaseTrackingRecyclerViewFragment implements OnItemClickListener {

    @Inject
    TranslatedTagLongListProvider mProvider;

    @Inject
    Bus mBus;

    /**
     * The view-model subscription; fetchContent replaces it and onPause cancels it.
     */
    Subscription mSubscription;

    View mLoadingIndicator;

    TranslatedTagWithFastScrollAdapter mAdapter;

    abstract Subscription subscribe();

    abstract void fetch();

    abstract void onTagClicked(final TranslatedTagItem item);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.layout_long_list_with_filter, container, false);

        mLoadingIndicator = view.findViewById(R.id.container_loadingIndicator);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // use a linear layout manager
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,  false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastscroller);
        fastScroller.setVisibility(View.VISIBLE);
        fastScroller.setRecyclerView(mRecyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpListAdapter();

        // Only subclasses that also implement FilteredList get filter buttons and filter logic.
        if (this instanceof FilteredList) {
            ((FilteredList) this).makeFilterButtonsVisible();
            ((FilteredList) this).initializeFiltersLogic();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeProc();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDestroy();
        // The adapter is emptied and dropped, and then detached from the RecyclerView.
        mAdapter.clear();
        mAdapter = null;
        mRecyclerView.setAdapter(null);
    }

    private void setUpListAdapter() {
        setupRecyclerView();

        RecyclerView.RecycledViewPool recycledViewPool = mRecyclerView.getRecycledViewPool();
        // Lets the shared pool keep up to 20 recycled views of view type 7.
        recycledViewPool.setMaxRecycledViews(7, 20);


        mAdapter = new TranslatedTagWithFastScrollAdapter(getActivity(), this);

        setAdapter(mAdapter);
    }

    void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscription);
    }

    @Override
    public void retryToLoadContent() {
        onResumeProc();
    }

    @Override
    protected void onResumeProc(){
        fetchContent();
    }

    public void fetchContent() {
        // Unsubscribing first keeps at most one view-model subscription alive.
        unsubscribe();

        mSubscription = subscribe();
        // On a resume after data has already loaded, the adapter is not empty, so no network
        // request is made; only the subscription is renewed.
        if (mAdapter.isEmpty()) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
            fetch();
        }

    }

    class TagListObserver extends ModelObserver<List<TranslatedTagSection>> {

        @Override
        public void onNext(List<TranslatedTagSection> sections) {
            super.onNext(sections);

            // A null or empty list leaves the current rows in place, but the indicator and
            // not-available container are still hidden.
            if (sections != null && !sections.isEmpty()) {
                mAdapter.replaceWith(sections);
            }

            mLoadingIndicator.setVisibility(View.GONE);
            ContentIsNotAvailableHelper.hideContainer(getActivity(), getView(), mBus);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }


    class ApiErrorObserver extends ApiObserver {

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            mLoadingIndicator.setVisibility(View.GONE);

            // The error is passed on together with this fragment and the tracker, so the container
            // can react to that fragment.
            ContentIsNotAvailableHelper.showContainer(getActivity(), e, getView(), TranslatedTagListFragment.this,  mTracker);
        }
    }

    @Override
    public void onClick(Item item, int position, long itemId) {

        if (item instanceof TranslatedTagItem) {
            TranslatedTagItem tagItem = (TranslatedTagItem) item;

            // The click is tracked with the tag's system English name, an empty label and -1,
            // before the subclass handles it.
            mTracker.trackButton(ButtonEvent.TRANSLATED_TAG, tagItem.getTranslatedTag().getSystemEnglish(), "", -1);

            onTagClicked(tagItem);

        }

    }
}

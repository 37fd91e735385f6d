/*
 * Base for recycler-view list fragments that load data page by page. Subclasses provide the model
 * observable and a page loader that takes a page number and page size.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.listeners.EndlessRecyclerOnScrollListener;

import rx.Observable;

public abstract class PaginatedListFragment<T> extends BaseTrackingRecyclerViewFragment {

    protected EndlessRecyclerOnScrollListener<T> mEndlessScrollListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A no-op by default, so only subclasses that override it reset their endless scrolling.
     */
    void resetEndlessScrolling() {
    }

    abstract Observable<T> getModelObservable();

    abstract void onLoadNewPage(int page, int pageSize);
}

package de.calteto.player.util;

import android.widget.AbsListView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Endless scroll pagination (to the bottom end of the list).
 *
 * Helps to process paginations without calling onLoadMore(int, int) explicitly
 * Counts current page and incorporate with variables of listview like firstVisibleItem and totalCount.
 */
public abstract class EndlessScrollListener<T> implements AbsListView.OnScrollListener {

    // Constant value.
    private static final String TAG = EndlessScrollListener.class.getName();
    /**
     * Loading stops once currentPage reaches this value, whatever is still on the server.
     */
    private static final int PAGE_LIMIT = 10; // maximum number of pages to load
    private static final int DEFAULT_VISIBLE_THRESHOLD = 5;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    private final int startingPageIndex;

    private int currentPage;

    private int prevItemCount = 0; // the total number of items at the last load
    // True if we are still waiting for the last set of data to load.
    private boolean isLoading = false;

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Ctor.
     */
    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startingPageIndex = startPage;
        this.currentPage = startPage;
    }

    /**
     * Ctor.
     */
    public EndlessScrollListener() {
        this(DEFAULT_VISIBLE_THRESHOLD, 1);
    }

    /**
     * Ctor.
     *
     * @param visibleThreshold
     */
    public EndlessScrollListener(final int visibleThreshold) {
        this(visibleThreshold, 1);
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScroll(final AbsListView view,
                         final int firstVisibleItem,
                         final int visibleItemCount,
                         final int totalItemCount) {

        // An empty list resets paging so the next scroll starts over from the starting page.
        if (totalItemCount == 0) {
            Timber.tag(TAG).v("List invalidated, reset back to initial state (totalCount == 0)");
            currentPage = startingPageIndex;
            prevItemCount = 0;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to
        // fetch the data.
        // as we scroll downwards
        if (currentPage < PAGE_LIMIT
                && !isLoading
                && (firstVisibleItem >= (totalItemCount - visibleItemCount - visibleThreshold))
                && (totalItemCount > (prevItemCount + 1))) {
            Timber.tag(TAG).v("Load more data for page: " + currentPage);
            // The page number is incremented before the call, so the first load asks for
            // startingPageIndex + 1.
            loadPage(++currentPage, totalItemCount);
            prevItemCount = totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    public void resetEndlessScrolling() {
        // Sets the page to 1, not to startingPageIndex, and leaves prevItemCount and isLoading
        // unchanged.
        currentPage = 1;
    }

    /**
     * Marks loading first so scroll events that arrive during onLoadMore do not start another
     * load.
     */
    private void loadPage(final int pageNumber, final int totalItemCount) {
        isLoading = true;
        onLoadMore(pageNumber, totalItemCount);
    }

    /**
     * Each emitted result clears isLoading and advances currentPage again, on top of the increment
     * in onScroll.
     */
    public Subscription bindToResult(final Observable<T> observable) {
        return observable
                .onBackpressureBuffer()
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(final T model) {
                        isLoading = false;
                        ++currentPage;
                    }
                });
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);
}

package de.calteto.android.util;

import android.widget.AbsListView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Paging scroll listener. It calls onLoadMore for page 2 up to PAGE_LIMIT as the list nears its
 * end, then waits until setIsLoading(false) or bindToResult signals the load is done.
 */
public abstract class EndlessScrollListener<T> implements AbsListView.OnScrollListener {

    private static final String TAG = EndlessScrollListener.class.getName();

    /**
     * Loading stops once currentPage reaches 10. With the default start of 1, that allows nine
     * onLoadMore calls.
     */
    private static final int PAGE_LIMIT = 10;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private final int visibleThreshold;

    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The starting page index offset.
    private final int startingPageIndex;

    // The total data set item count last time loading was triggered
    private int prevItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean isLoading;

    private static final int DEFAULT_VISIBLE_THRESHOLD = 5;

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startingPageIndex = startPage;
        this.currentPage = startPage;
    }

    public EndlessScrollListener() {
        this(DEFAULT_VISIBLE_THRESHOLD);
    }

    public EndlessScrollListener(int visibleThreshold) {
        this(visibleThreshold, 1);
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // An adapter count is never negative, so this reset branch does not run for normal list
        // events.
        if (totalItemCount < 0) {
            // Reset current and prev pages.
            currentPage = startingPageIndex;
            prevItemCount = 0;
        }

        // Load the next page once the visible range comes within visibleThreshold
        // of the end, unless a load is running or the page limit is reached.
        if (currentPage < PAGE_LIMIT && !isLoading && firstVisibleItem >= totalItemCount - visibleItemCount - visibleThreshold && totalItemCount > prevItemCount + 1) {
            loadPage(++currentPage, totalItemCount);

            prevItemCount = totalItemCount;
        }
    }

    public void resetEndlessScrolling() {
        // Sets the page to 1 regardless of startingPageIndex and leaves prevItemCount unchanged.
        currentPage = 1;
    }

    private void loadPage(int page, int totalItemsCount) {
        isLoading = true;
        onLoadMore(page, totalItemsCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public Subscription bindToResult(Observable<T> observable) {
        return observable.subscribe(new Action1<T>() {
            @Override
            public void call(T result) {
                isLoading = false;
                // The page counter also advances here, on top of the ++currentPage in onScroll, so
                // each completed load counts twice toward PAGE_LIMIT.
                currentPage++;
            }
        });
    }
}

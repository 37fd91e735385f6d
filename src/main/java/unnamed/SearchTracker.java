/*
 * Tracks the search query in static state and turns text changes into searches. Empty text submits
 * at once, and texts of three or more characters are debounced through a main-looper handler.
 * submitSearch skips a trimmed query equal to the last history entry unless forced. It shows or
 * hides the search fragment through the callback, records the query, and logs an analytics search
 * event for non-empty queries.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public abstract class SearchTracker {

    /**
     * The latest raw text, written on every change and every submit, including texts too short to
     * search.
     */
    public static String query = "";
    public static final long submitDelay;
    public static final Handler mainHandler;
    public static final SearchHistory searchHistory;

    static {
        submitDelay = JsonHelper.getSafeLong2(LongConfigKey.SEARCH_SUBMIT_DELAY);
        // Bound to the looper of the thread that first loads this class. requireNonNull throws if
        // that thread has no looper.
        mainHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        searchHistory = new SearchHistory("");
    }

    /**
     * The search view's text changed: an empty text is submitted at once (the search goes back to
     * no results), a text of at least three characters after the submit delay, unless the text
     * changes again before (what Action kind 9 runs); shorter texts wait for the keyboard's search action.
     */
    public static void onQueryTextChange(Context context, String newText, SearchCallback callback) {
        Log2.logger.debug("onQueryTextChange called with: newText = %s", newText);
        SearchTracker.query = newText;
        if (newText.isEmpty()) {
            submitSearch(context, newText, false, callback);
        } else if (newText.length() >= 3) {
            // Clears every pending callback on this handler, not just searches, so only the last
            // text typed within the delay is submitted. For example, "abc" then "abcd" inside the
            // delay submits only "abcd".
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> submitSearch(context, newText, false, callback), submitDelay);
        }
    }

    public static void submitSearch(Context context, String query, boolean forceSearch, SearchCallback callback) {
        query.getClass();
        SearchTracker.query = query;
        Log2 logger = Log2.logger;
        logger.debug("onQueryTextSubmit called with: searchTerm = [%s], force = [%s]", query, forceSearch);

        String trimmedQuery = query.trim();
        SearchHistory searchHistory = SearchTracker.searchHistory;

        // Deduplication compares trimmed text. For example, "cat " after "cat" is skipped unless
        // forceSearch is true.
        if (forceSearch || !Objects.equals(trimmedQuery, searchHistory.getLast())) {
            if (callback != null) {
                SearchHostFragment searchHostFragment = (SearchHostFragment) callback.fragment;
                trimmedQuery.getClass();

                // The fragment switch is applied only while the host fragment is resumed. A blank
                // query hides the search fragment, and any other query shows it.
                if (searchHostFragment.isResumed()) {
                    searchHostFragment.showSearchFragment(!trimmedQuery.isBlank());
                }
            }

            // Every submitted query is recorded, even an empty one, so clearing the field and then
            // retyping the previous term searches again.
            searchHistory.add(trimmedQuery);
            // Analytics are sent only for non-empty trimmed queries. The search term goes in the
            // "search_term" parameter of a "search" event.
            if (trimmedQuery.length() > 0) {
                Object[] bindArgs = new Object[2];
                bindArgs[0] = "trackSearch";
                Object[] queryArgs = new Object[]{trimmedQuery};
                bindArgs[1] = Arrays.toString(queryArgs);
                bindArgs[1].getClass();
                logger.debug("[%s] called with: %s", bindArgs);

                ArrayList trackers = AnalyticsTracker.trackers;
                Bundle params = new Bundle();
                params.putString("search_term", AnalyticsTracker.valueOrNull(trimmedQuery));
                AnalyticsTracker.logEvent(context, "search", params);
            }
        }
    }
}

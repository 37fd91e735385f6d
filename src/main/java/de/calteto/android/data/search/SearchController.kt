/*
 * Turns search box input into published search terms, using a delayed auto search for longer
 * queries and an immediate submit for short or empty ones. onQueryTextChange and onActionSubmit
 * route into onQueryTextSubmit, either directly or through a handler that posts with a delay.
 * onQueryTextSubmit trims the text, tells the listener, publishes the term through
 * searchTermUpdates and saves non-empty terms to SearchHistory. The text that was last typed and
 * the term that was last published are kept apart, so repeats of the same term are dropped.
 */
package de.calteto.android.data.search

import history.SearchHistory
import logging.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.calteto.android.data.datasources.RemoteConfigManager

class SearchController {

    private var currentQuery: String = ""

    /**
     * Read once when the controller is created, so later changes to the remote config value do not
     * affect an existing instance.
     */
    private var searchSubmitDelay: Long = RemoteConfigManager.searchSubmitDelay

    /**
     * Bound to the Looper of the thread that creates the controller, so checkNotNull throws if
     * that thread has none; delayed submits run on that same thread.
     */
    private var searchDelayHandler = Handler(checkNotNull(Looper.myLooper()))
    /**
     * Starts as "", so a non-forced submit of an empty or blank query before any other term is
     * treated as unchanged and does not reach the listener.
     */
    private val searchTermLiveData = MutableLiveData<String>("")
    val searchTermUpdates: LiveData<String>
        get() = searchTermLiveData

    private fun enqueueAutoSearch(context: Context?, currentQuery: String, listener: SubmitListener?) {
        Logger.instance.log("enqueueAutoSearch called with: currentQuery = %s", currentQuery)

        // Dropping every pending post debounces typing: if "abc" then "abcd" arrive within the
        // delay, only "abcd" gets submitted.
        searchDelayHandler.removeCallbacksAndMessages(null)
        val triggerDelay = searchSubmitDelay
        searchDelayHandler.postDelayed(
            {
                onQueryTextSubmit(context, currentQuery, false, listener)
            }, triggerDelay
        )
    }

    fun clear() {
        Logger.instance.log("clear called")

        // Only the published term is reset; currentQuery and any pending auto search stay as they
        // are.
        searchTermLiveData.value = ""
    }

    fun onActionCancel() {
        Logger.instance.log("onActionCancel called")

        searchDelayHandler.removeCallbacksAndMessages(null)
    }

    // Explicit submit via UI action - should not be delayed
    fun onActionSubmit(context: Context?, listener: SubmitListener) {
        Logger.instance.log("onActionSubmit called")

        // The range runs from 1 to 2 characters of the untrimmed text (until excludes 3); empty
        // queries were already submitted on change, and 3 or more are left to the auto search.
        if (currentQuery.length in MINIMUM_SEARCH_TERM_LENGTH until MINIMUM_AUTO_SEARCH_LENGTH) {
            Logger.instance.log("onActionSubmit submits: %s", currentQuery)

            onQueryTextSubmit(context, currentQuery, false, listener)
        }
    }

    // Listener for text input - query changes should trigger auto search
    fun onQueryTextChange(context: Context?, newText: String, listener: SubmitListener) {
        Logger.instance.log("onQueryTextChange called with: newText = %s", newText)
        currentQuery = newText

        // Empty text submits at once, 1 to 2 characters do nothing until an explicit submit, and 3
        // or more characters queue a delayed search.
        if (currentQuery.isEmpty()) {
            // Show empty query results right away
            onQueryTextSubmit(context, currentQuery, false, listener)
        } else if (currentQuery.length >= MINIMUM_AUTO_SEARCH_LENGTH) {
            enqueueAutoSearch(context, currentQuery, listener)
        }
    }

    // Submit if forced or if the trimmed query has changed; only non-empty queries are saved
    fun onQueryTextSubmit(context: Context?, query: String, force: Boolean = false, listener: SubmitListener?) {
        currentQuery = query // keep everything in sync
        Logger.instance.log(
            "onQueryTextSubmit called with: searchTerm = [%s], force = [%s]", query, force
        )

        // Strips spaces and control characters from both ends, so "abc " after "abc" compares
        // equal and is skipped unless forced.
        val cleanedQuery = query.trim { it <= ' ' }

        if (force || cleanedQuery != searchTermLiveData.value) {
            // The listener is told before the LiveData changes, so it sees the new term first.
            listener?.willSubmit(cleanedQuery)

            searchTermLiveData.value = cleanedQuery

            if (cleanedQuery.isNotEmpty()) {
                SearchHistory.instance.save(context, cleanedQuery)
            }
        }
    }

    interface SubmitListener {
        fun willSubmit(query: String)
    }

    companion object {
        // Trigger search immediately when user submits the query
        const val MINIMUM_SEARCH_TERM_LENGTH = 1

        // Trigger search automatically when length is at least this much
        const val MINIMUM_AUTO_SEARCH_LENGTH = 3
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The search term last submitted (SearchTracker skips a term equal to it), starting with
 * [initial]: the result lists of the search screen observe it and search again when it changes.
 */
class SearchHistory(initial: String) : MutableLiveData<String>(initial) {

    fun getLast(): String? = value

    fun add(term: String) {
        value = term
    }
}

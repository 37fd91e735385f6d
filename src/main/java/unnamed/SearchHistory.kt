package unnamed

/**
 * The search terms submitted in this process, oldest first, starting with [initial]
 * (SearchTracker skips a term equal to the last one).
 */
class SearchHistory(initial: String) {

    private val terms = arrayListOf(initial)

    fun getLast(): String = terms.last()

    fun add(term: String) {
        terms.add(term)
    }
}

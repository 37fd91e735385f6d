package unnamed

/**
 * One submitted search: its query text.
 */
class Search(@JvmField val query: String)

package unnamed

/**
 * Key of a request that has no key of its own (e.g. the user's recents, asked with the user's
 * token); the API is asked only when the call is forced.
 */
object EmptyKey : Dependency {
    override fun id(): String = "empty"

    override fun hasApiInterest(): Boolean = false

    override fun toString(): String = "EmptyKey{}"
}

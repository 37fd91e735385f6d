package unnamed

/**
 * Told when a Utiq SDK call (initialization, consent rejection) has succeeded.
 */
fun interface UtiqInitCallback {
    fun onSuccess()
}

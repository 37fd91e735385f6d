package unnamed

/**
 * Whether the settings offer the account (the user's sign-in and sign-up): the account feature is
 * on in this app.
 */
object ResumeCoroutine {
    @JvmStatic
    fun isEnabled(): Boolean = true
}

package unnamed

/**
 * Implementations resume the suspended coroutine once, with either a value or an exception in
 * result.
 */
public interface Continuation<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing [result] as the return value of the last suspension point.
     */
    public fun resumeWith(result: Result<T>)
}

/*
 * Continuation for CacheStore.fetch. On resume it stores the result, sets label's sign bit and
 * calls fetch again with a null first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation2 extends ContinuationImpl
{
    public final CacheStore owner;
    public Object result;
    public int label;

    public SuspendResultContinuation2(final CacheStore owner, final ContinuationImpl continuation)
    {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        this.result = result;
        final int i = this.label;
        this.label = i | Integer.MIN_VALUE;
        final Object value = this.owner.fetch(null, this);
        // The COROUTINE_SUSPENDED marker is returned unchanged so the caller keeps waiting. Any
        // other value is wrapped in a new ExceptionExtractor.
        return (value == CoroutineSingletons.COROUTINE_SUSPENDED) ? value : new ExceptionExtractor(value);
    }
}

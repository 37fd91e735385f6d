/*
 * Holds the state of a suspended call to Converters.process. On resume it stores the result, sets
 * the top bit of resultBits while keeping the other bits, and calls process again with null and
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SuspendContinuation extends ContinuationImpl {
    public final Converters owner;
    public List values;
    public Object result;
    public int resultBits;

    public SuspendContinuation(Converters converters, ContinuationImpl continuation) {
        super(continuation);
        this.owner = converters;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultBits |= 0x80000000;
        return this.owner.process(null, this);
    }
}

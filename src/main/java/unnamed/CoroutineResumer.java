/*
 * Resumption object for the suspending CornerValues.compute. invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls compute again with itself. It returns the
 * suspension marker unchanged and wraps any other value in ExceptionExtractor.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineResumer extends ContinuationImpl {
    public Object result;
    public final CornerValues this$0;
    public int label;

    public CoroutineResumer(CornerValues curvedTransformedShape, ContinuationImpl completion) {
        super(completion);
        this$0 = curvedTransformedShape;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        Object value = this$0.compute(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ExceptionExtractor(value);
    }
}

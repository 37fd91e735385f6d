/*
 * Holds the resume state for a suspended TransformingFlow.collect call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation5 extends ContinuationImpl {

	public final TransformingFlow collector;
	public Object result;
	public int label;

	public CollectContinuation5(TransformingFlow collector, Continuation Continuation) {
		super(Continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets label's sign bit, then re-enters collect with this continuation, which carries the
		// stored result.
		this.label |= Integer.MIN_VALUE;
		return this.collector.collect(null, this);
	}
}

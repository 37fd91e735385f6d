/*
 * Holds the resume state for a suspended StageFlowCollector.emit call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation11 extends ContinuationImpl {

	public final StageFlowCollector collector;
	public Object result;
	public int label;

	public EmitContinuation11(StageFlowCollector collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets label's sign bit, then re-enters emit with this continuation, which carries the
		// stored result.
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}

/*
 * Carries the suspended state of StateMachine.step between resumptions. On resume, it stores the
 * result, sets the sign bit of state, and calls step again with false and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl
{
	public final StateMachine owner;
	public Object result;
	public int state;
	public boolean boolFlag;
	public Result2 saved;


	public StepContinuation(StateMachine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return owner.step(false, this);
	}
}

/*
 * Holds the state of a suspended Controller.execute call between resumptions. On resume,
 * invokeSuspend stores the result, sets the sign bit of state, and calls execute again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerContinuation extends ContinuationImpl
{
	public Object result;
	public int state;
	public boolean boolFlag;
	public final Controller controller;
	public ControllerContinuation(Controller controller, ContinuationImpl completion) {
		super(completion);
		this.controller = controller;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return controller.execute(this);
	}
}

/*
 * Function object whose mode selects one of five actions on a shared state holder. It returns the
 * unit value in every mode.
 */
package unnamed;

import java.util.List;

public final class ValueBinder implements UnaryFunction {
	public final byte mode;
	public final StateHolder holder;

	public ValueBinder(StateHolder holder, byte mode) {
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final Object invoke(Object obj) {
		byte mode = this.mode;
		VoidResult unit = VoidResult.INSTANCE;
		StateHolder holder = this.holder;
		switch (mode) {
			case 0:
				// Mode 0 and the default mode both pass the holder's current value to the given
				// listener and skip the call when that value is null. They differ only in the type
				// the value is cast to.
				UnaryFunction listener = (UnaryFunction)obj;
				listener.getClass();
				FragmentChild14 value = (FragmentChild14)holder.getValue();
				if (value != null) {
					listener.invoke(value);
				}
				break;
			case 1:
				FragmentChild14 value2 = (FragmentChild14)obj;
				value2.getClass();
				holder.setValue(value2);
				break;
			case 2:
				ToggleState value3 = (ToggleState)obj;
				// Mode 2 stores onValue when toggled and offValue otherwise.
				Object selected = value3.toggled ? value3.onValue : value3.offValue;
				holder.setValue(selected);
				break;
			case 3:
				List value4 = (List)obj;
				// Mode 3 is the only branch that allows a null holder; it stores nothing in that
				// case.
				if (holder != null) {
					holder.setValue(value4);
				}
				break;
			default:
				UnaryFunction listener2 = (UnaryFunction)obj;
				listener2.getClass();
				CurrentItem value5 = (CurrentItem)holder.getValue();
				if (value5 != null) {
					listener2.invoke(value5);
				}
				break;
		}
		return unit;
	}
}

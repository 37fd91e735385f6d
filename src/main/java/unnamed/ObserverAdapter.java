package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * A function observing a LiveData (what Kotlin makes of `observe(owner) { f(it) }`): each value is
 * handed to the function. The kind only told apart the call sites the release build merged; two
 * adapters of the same function are equal, so removeObserver finds one by the other.
 */
public final class ObserverAdapter implements Observer<Object>, FunctionAdapter {
    public final Function1 function;
    public final byte kind;

    public ObserverAdapter(Function1 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObserverAdapter && function.equals(((ObserverAdapter) other).function);
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }
}

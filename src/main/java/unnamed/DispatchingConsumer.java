/*
 * Forwards a stored target and input to whatever receiver invoke() is given. Kind 0 calls
 * onDispatch, and any other kind calls onDispatchAlternate.
 */
package unnamed;

public final class DispatchingConsumer implements ResultCallback {
    public final byte kind;
    public final DispatchTarget target;
    public final DispatchInput argument;

    public DispatchingConsumer(DispatchTarget target, DispatchInput input, byte b) {
        this.kind = b;
        this.target = target;
        this.argument = input;
    }

    @Override
    public final void invoke(Object o) {
        // The argument must be a DispatchReceiver, or this cast throws ClassCastException.
        DispatchReceiver receiver = (DispatchReceiver) o;
        switch (this.kind) {
            case 0:
                receiver.onDispatch(this.target, this.argument);
                return;
            default:
                receiver.onDispatchAlternate(this.target, this.argument);
                return;
        }
    }
}

/*
 * Forwards one decoder event to a Callbacks listener, chosen by kind: 0 initialized, 1 released, 2
 * other decoder initialized, and any other value other decoder released. Each call passes the
 * stored handle and name.
 */
package unnamed;

public final class CallbackAction implements ResultCallback {
    public final byte kind;
    public final Handle handle;
    public final String name;

    public CallbackAction(Handle handle, String name, byte kind) {
        this.kind = kind;
        this.handle = handle;
        this.name = name;
    }

    public CallbackAction(Handle handle, String name, long d, long d2, byte kind) {
        this.kind = kind;
        this.handle = handle;
        this.name = name;
    }

    @Override
    public final void invoke(Object l) {
        byte kind = this.kind;
        String type = this.name;
        Handle handle = this.handle;
        Callbacks callbacks = (Callbacks) l;
        // The listener arrives untyped, so a non-Callbacks object fails at the cast above. A null
        // one throws as soon as a method is called on it, in every branch.
        switch (kind) {
            case 0:
                callbacks.onDecoderInitialized(handle, type);
                return;
            case 1:
                callbacks.getClass();
                callbacks.onDecoderReleased(handle, type);
                return;
            case 2:
                callbacks.onOtherDecoderInitialized(handle, type);
                return;
            default:
                callbacks.getClass();
                callbacks.onOtherDecoderReleased(handle, type);
                return;
        }
    }
}

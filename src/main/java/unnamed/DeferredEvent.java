/*
 * Stores an int code with a payload; replay completes the inherited Deferred with that payload.
 */
package unnamed;

public final class DeferredEvent extends Deferred {
    public final int code;
    public final Object payload;

    public DeferredEvent(int n, Object obj) {
        this.code = n;
        this.payload = obj;
    }

    public final void replay() {
        super.complete(this.payload);
    }
}

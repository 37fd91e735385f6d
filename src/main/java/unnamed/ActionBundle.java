/*
 * Immutable holder that carries a session state, a dispatch queue and a completion callback
 * together as one value.
 */
package unnamed;

public final class ActionBundle {
    public final DispatchQueue dispatcher;
    public final Runnable onDone;
    public final SessionState2 session;

    public ActionBundle(SessionState2 sessionState, DispatchQueue dispatchQueue, Runnable onDone) {
        this.session = sessionState;
        this.dispatcher = dispatchQueue;
        this.onDone = onDone;
    }
}

/*
 * Keeps the suspend state of CursorUtils.send so that the call can resume after a suspension, with
 * label, result and session holding progress between steps.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession;

public final class WebSocketSendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public DefaultClientWebSocketSession session;

    public WebSocketSendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells send that this is a resumption of an earlier call,
        // not a fresh one; the original label value is still in the lower bits.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are passed along with this continuation, and send reads its saved
        // state from the continuation instead.
        return CursorUtils.send(null, null, null, null, null, this);
    }
}

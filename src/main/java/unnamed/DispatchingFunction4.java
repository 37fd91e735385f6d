/*
 * One Function1 class serves many call sites, and kind picks which of sixteen branches invoke
 * takes for the wrapped delegate. Some branches adapt the argument before passing it on: a String
 * goes through JsonValue.Companion.a, and a StatementExecutor is wrapped in a StatementCallback.
 * Others hand the delegate and a typed builder to a ktor or kotlinx-datetime helper. Branch 11
 * also updates shared snapshot state under a global lock.
 */
package unnamed;

import android.view.View;

import com.urbanairship.json.JsonValue;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DefaultRequestKt;
import io.ktor.client.plugins.api.MonitoringEvent;
import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.plugins.sse.SSEConfig;
import io.ktor.client.plugins.websocket.WebSockets;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;

public final class DispatchingFunction4 implements Function1 {
    /**
     * Set once in the constructor and never changed, so each instance always runs the same branch;
     * values 0 to 14 have their own cases and any other value falls to the View case.
     */
    public final byte kind;
    public final Function1 delegate;

    public DispatchingFunction4(Function1 function1, byte b) {
        this.kind = b;
        this.delegate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function1 = this.delegate;
        switch (this.kind) {
            case 0:
                String notNullString = (String) obj;
                // Calling getClass on the argument throws NullPointerException for null, so the
                // delegate never sees a null string.
                notNullString.getClass();
                return (JsonModel) function1.invoke(JsonValue.Companion.a(notNullString));
            case 1:
                return BuildersKt.w(function1, (SSEConfig) obj);
            case 2:
                return io.ktor.client.plugins.websocket.BuildersKt.k(function1, (WebSockets.Config) obj);
            case 3:
                return io.ktor.client.plugins.websocket.BuildersKt.n(function1, (RequestBuilder) obj);
            case 4:
                return DefaultRequestKt.b(function1, (DefaultRequest.DefaultRequestBuilder) obj);
            case 5:
                return DefaultRequestKt.c(function1, (DefaultRequest.DefaultRequestBuilder) obj);
            case 6:
                return DefaultRequestKt.a(function1, (DefaultRequest.DefaultRequestBuilder) obj);
            case 7:
                Node node = (Node) obj;
                // Only a GestureNode carries a condition; for any other node Errors.stateError is
                // called before anything is passed to the delegate.
                if (!(node instanceof GestureNode)) {
                    Errors.stateError("Node is not a GestureNode instance");
                    return null;
                }
                // The delegate's Boolean is unboxed and then boxed again as the return value.
                return ((Boolean) function1.invoke(((GestureNode) node).condition)).booleanValue();
            case 8:
                return MonitoringEvent.a(function1, obj);
            case 9:
                obj.getClass();
                function1.invoke(obj);
                return Unit.INSTANCE;
            case 10:
                StatementExecutor statementExecutor = (StatementExecutor) obj;
                statementExecutor.getClass();
                function1.invoke(new StatementCallback(statementExecutor, (byte) 0));
                return Unit.INSTANCE;
            case 11:
                // The delegate makes the snapshot from the request, and its id is then cleared
                // from the global set with andNot.
                SnapshotHandle snapshotHandle = (SnapshotHandle) function1.invoke((SnapshotRequest) obj);
                // The update of SnapshotState.currentGlobalSnapshot is a read followed by a write,
                // so it is done while holding SnapshotState.LOCK to keep concurrent updates from
                // being lost.
                synchronized (SnapshotState.LOCK) {
                    SnapshotState.currentGlobalSnapshot = SnapshotState.currentGlobalSnapshot.andNot(snapshotHandle.getId());
                }
                return snapshotHandle;
            case 12:
                Long l = (Long) obj;
                l.getClass();
                return function1.invoke(l);
            case 13:
                String notNullString2 = (String) obj;
                notNullString2.getClass();
                return (JsonModel) function1.invoke(JsonValue.Companion.a(notNullString2));
            case 14:
                return UtcOffsetFormatKt.k(function1, (DateTimeFormatBuilder) obj);
            default:
                View view = (View) obj;
                view.getClass();
                Object invoke = function1.invoke(view);
                // A null result from the delegate throws here instead of being returned as a null
                // Boolean.
                invoke.getClass();
                return (Boolean) invoke;
        }
    }
}

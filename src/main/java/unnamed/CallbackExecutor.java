/*
 * Adapts the base executor's three completion callbacks to a single ResultHandler, calling its
 * onResult with the id, a type, an optional message and an optional exception. onSuccess passes no
 * message and no exception, onError passes the exception, and onFailure passes the message with a
 * type of -1.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class CallbackExecutor extends BaseCallbackExecutor {
    public final ResultHandler callback;

    /**
     * The base class gets its own new SettableFuture and false here, so the callback is the only
     * state this subclass adds.
     */
    public CallbackExecutor(Context context, ExecutorService executorService, ResultHandler callback) {
        super(context, executorService, new SettableFuture(), false);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int id, long type) {
        this.callback.onResult(id, type, null, null);
        new SettableFuture().set(Boolean.TRUE);
    }

    @Override
    public final void onError(int id, long type, Exception ex) {
        this.callback.onResult(id, type, null, ex);
        new SettableFuture().set(Boolean.TRUE);
    }

    @Override
    public final void onFailure(int id, String ex) {
        // No type comes with a failure, so -1 stands in its place and the text goes in the message
        // slot.
        this.callback.onResult(id, -1L, ex, null);
        new SettableFuture().set(Boolean.TRUE);
    }
}

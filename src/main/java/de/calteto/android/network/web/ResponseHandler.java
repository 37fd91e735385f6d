package de.calteto.android.network.web;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * A class derived from ResponseHandler is used to perform HTTP response processing.
 * <p>
 * Requests made with {@link RequestProcessor#process(Request, ResponseHandler)} have a ResponseHandler.
 * When HTTP response processing is ready, the handler invokes {@link #handleStarted(Request)},
 * {@link #handleSucceeded(Request)} or {@link #handleFailed(Request)}.
 */
public abstract class ResponseHandler extends Handler {
    public static final String TAG = "ResponseHandler";

    /**
     * Message codes other than the three HTTP states, such as EXTRA, fall through to handleExtra.
     */
    public static final int EXTRA = 100;

    /**
     * Follow the normal dispatch logic from Handlers.
     */
    @Override
    public void handleMessage(Message msg) {
        // An exception thrown by a subclass callback is logged rather than propagated, so one
        // faulty handler cannot crash the Looper thread.
        try {
            switch (msg.what) {
                case RequestProcessor.HTTP_STARTED:
                    // For the three HTTP states, msg.obj must be a Request; any other object
                    // raises ClassCastException, which is then only logged.
                    handleStarted((Request) msg.obj);
                    break;
                case RequestProcessor.HTTP_SUCCEEDED:
                    handleSucceeded((Request) msg.obj);
                    break;
                case RequestProcessor.HTTP_FAILED:
                    handleFailed((Request) msg.obj);
                    break;
                default:
                    handleExtra(msg.obj);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "handle failed", e);
        }
    }

    /**
     * Called when the request is started and the HTTP communication is in progress.
     * To be overridden by concrete handlers.
     */
    public void handleStarted(Request request) {
    }

    /**
     * Called when the request is finished successfully and the result of the request is available.
     * To be implemented by concrete handlers.
     */
    public abstract void handleSucceeded(Request request);

    /**
     * Called when the request is failed at some time. If the http transaction fails this method is called
     * To be overridden by concrete handlers.
     */
    public void handleFailed(Request request) {
        // Default failure handling only logs the error message; subclasses override this to react.
        Log.e(TAG, "failed: " + request.getErrorMsg());
    }

    /**
     * override this to process extra message your implementation sends
     */
    public void handleExtra(Object data) {

    }
}

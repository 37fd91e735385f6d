/*
 * Callback contract that transforms a value with a resume context, wraps results, handles a
 * throwable and registers a completion handler.
 */
package unnamed;

public interface SuspendCallback {
    Object transform(ResumeContext next, Object value);

    Object wrapResult(Object value);

    // Cancels the callback without a cause
    static void cancel(SuspendCallback callback) {
        // The boolean returned by handleException is discarded.
        callback.handleException(null);
    }

    boolean handleException(Throwable cause);

    void complete(Action handler);
}

/*
 * Pairs a request with its callback handler; the request is final, but the callback can be
 * replaced.
 */
package unnamed;

public final class RequestBinding {
    public final RequestModel request;
    public CallbackHandler callback;

    public RequestBinding(RequestModel request, CallbackHandler callback) {
        this.request = request;
        this.callback = callback;
    }
}

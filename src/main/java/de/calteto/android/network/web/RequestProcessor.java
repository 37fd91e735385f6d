package de.calteto.android.network.web;

public interface RequestProcessor {
    /**
     * Header name and value used when requesting gzip-compressed responses.
     */
    public static final String ENCODING = "Accept-Encoding";
    public static final String GZIP = "gzip";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    /**
     * The three status codes are consecutive, 1, 2 and 3, and ResponseHandler switches on them as
     * Message.what values.
     */
    public static final int HTTP_STARTED = 1;
    public static final int HTTP_SUCCEEDED = HTTP_STARTED + 1;
    public static final int HTTP_FAILED = HTTP_SUCCEEDED + 1;

    /**
     * Add a cookie to the shared cookie store.
     */
    public void addCookie(String cookie, String url);

    /**
     * Process a request to be completed in the background. The given handler will be called
     * when the HTTP connection is started, processed successfully or failed.
     */
    public boolean process(Request request, ResponseHandler handler);

    /**
     * Process a request. The given handler will be called when the HTTP connection is started,
     * processed successfully or failed; preferSync tells whether synchronous processing is preferred.
     */
    public boolean process(Request request, ResponseHandler handler, boolean preferSync);

    /**
     * Process a request synchronously
     */
    public void process(Request request);

    /**
     * Cancel a previous made asynchronous request if possible.
     * @param request the request to be cancelled.
     * @param mayInterruptIfRunning if the thread executing this task is currently active or if false only made tasks which not started yet are cancelled.
     */
    public boolean cancel(Request request, boolean mayInterruptIfRunning);
    
    /**
     * Releases the processor's resources; no request should be issued after this call.
     */
    public void shutDown();
}

/*
 * Copies a builder's header map and URL references into final fields.
 */
package unnamed;

public final class RequestDetails {
    public final HeaderMap headers;
    public final String url;

    public RequestDetails(RequestBuilder builder) {
        this.headers = builder.headers;
        this.url = builder.url;
    }
}

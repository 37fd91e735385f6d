/*
 * Read-only HttpRequest built from a client call and its request data. The constructor takes
 * method, URL, body, headers and attributes out of the Request2 once, and each getter returns the
 * stored field. The coroutine context is the exception: it is read from the call on every access.
 */
package unnamed;

import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

public final class DefaultHttpRequest implements HttpRequest {

    public final HttpClientCall call;

    public final HttpMethod method;

    public final Url url;

    public final OutgoingContent content;

    public final RequestHeaders headers;

    public final MapCache attributes;

    /**
     * Takes the same object references that requestData holds, so the request shares its headers,
     * body and attributes with that data.
     */
    public DefaultHttpRequest(HttpClientCall call, Request2 requestData) {
        this.call = call;
        this.method = requestData.method;
        this.url = requestData.url;
        this.content = requestData.body;
        this.headers = requestData.headers;
        this.attributes = requestData.attributes;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final HttpClientCall getCall() {
        return this.call;
    }

    @Override
    public final OutgoingContent getContent() {
        return this.content;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.call.getCoroutineContext();
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }
}

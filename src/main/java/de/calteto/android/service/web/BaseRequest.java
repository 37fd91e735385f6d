/*
 * Gives every concrete request one holder for its method code, target URL, request headers and
 * parameters, and for the response status, headers, content length and error text. The processing
 * side reads the URL, method, headers and parameters, records the outcome through the setters, and
 * calls parseResponse with the HttpResponse. That entry point unpacks the entity and forwards the
 * stream to the subclass's own parseResponse. Cancellation is only recorded as two flags here.
 * Equality and hashing depend solely on resourceUrl.
 */
package de.calteto.android.service.web;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

public abstract class BaseRequest implements Request {
    protected int method;
    protected String resourceUrl;
    protected boolean canceled = false;
    protected boolean aborted = false;

    protected List<Header> headers = new ArrayList<Header>();

    protected List<NameValuePair> params = new ArrayList<NameValuePair>();
    protected int responseCode;
    protected Header[] responseHeaders;
    protected long responseContentLength;
    protected String errorMsg;

    public BaseRequest(int type) {
        this.method = type;
    }

    public BaseRequest(int method, String resourceUrl) {
        this.method = method;
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void cancel(boolean abort) {
        this.canceled = true;
        this.aborted = abort;
    }

    @Override
    public String getResourceUrl() {
        return resourceUrl;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public List<NameValuePair> getParameters() {
        return params;
    }

    @Override
    public List<Header> getHeaders() {
        return headers;
    }

    @Override
    public String getResponseFormat() {
        return null;
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public void setResponseCode(int code) {
        this.responseCode = code;
    }

    @Override
    public void setResponseHeaders(Header[] headers) {
        this.responseHeaders = headers;
    }

    @Override
    public Header[] getResponseHeaders() {
        return this.responseHeaders;
    }

    @Override
    public void setResponseContentLength(long length) {
        this.responseContentLength = length;
    }

    @Override
    public long getResponseContentLength() {
        return responseContentLength;
    }

    @Override
    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public void parseResponse(HttpResponse httpResponse) throws Exception {
        InputStream response = PooledRequestProcessor.getUngzippedContent(httpResponse.getEntity());
        parseResponse(response);
    }

    /**
     * Implement to parse the response body into the
     * request object specific data structures.
     * 
     * @param response
     * @throws Exception
     */
    abstract public void parseResponse(InputStream response) throws Exception;

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof BaseRequest) {
            BaseRequest r = (BaseRequest) other;
            if (resourceUrl == null) {
                equal = r.resourceUrl == null;
            } else {
                equal = resourceUrl.equals(r.resourceUrl);
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return resourceUrl == null ? 0 : resourceUrl.hashCode();
    }
}

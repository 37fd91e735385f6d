/*
 * Abstract request whose subclasses fill the protected urls list that getUrls returns.
 */
package de.calteto.android.network.web;

import java.util.List;

public abstract class UrlListRequest extends BaseRequest {
    protected List<String> urls;

    public UrlListRequest(String url) {
        super(1, url);
    }

    public List<String> getUrls() {
        return urls;
    }
}

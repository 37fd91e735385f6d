/*
 * Gives Retrofit a fixed base URL for the highlights configuration, choosing between a production
 * host and a test host when the object is built.
 */
package de.calteto.android.api.endpoints;

import retrofit.Endpoint;

public class HighlightsConfigEndpoint implements Endpoint {

    private static final String TAG = "HighlightsConfigEndpoint";

    private static final String BACKEND_BASE_URL = "https://www4.stations.example";
    private static final String BACKEND_BETA_BASE_URL = "https://www4-test.stations.example";

    /**
     * Set only in the constructor, so switching hosts needs a new instance.
     */
    private final boolean mIsBeta;

    public HighlightsConfigEndpoint(boolean isBeta) {
        this.mIsBeta = isBeta;
    }

    @Override
    public String getUrl() {
        // true selects the test host and false selects the production host.
        return mIsBeta ? BACKEND_BETA_BASE_URL : BACKEND_BASE_URL ;
    }

    @Override
    public String getName() {
        return BACKEND_BASE_URL;
    }
}

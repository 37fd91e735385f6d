// Stand-in for Prebid Mobile's org.prebid.mobile.api.data.AdFormat (the SDK is not served by Maven
// Central): the kinds of ad a bid can be for.
package org.prebid.mobile.api.data;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    VAST
}

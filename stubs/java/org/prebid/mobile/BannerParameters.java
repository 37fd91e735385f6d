// Stand-in for Prebid Mobile's org.prebid.mobile.BannerParameters (the SDK is not served by Maven
// Central): a holds the ad sizes a banner bid may have.
package org.prebid.mobile;

import java.util.HashSet;

public class BannerParameters {
    public HashSet<AdSize> a;
}

// Stand-in for Prebid Mobile's org.prebid.mobile.InterstitialAdUnit (the SDK is not served by Maven
// Central): an ad unit asking bids for a full-screen ad.
package org.prebid.mobile;

import java.util.EnumSet;

import org.prebid.mobile.api.data.AdFormat;

public class InterstitialAdUnit extends BannerBaseAdUnit {
    public InterstitialAdUnit(String configId, EnumSet<AdFormat> adFormats) {
        super(configId, adFormats);
    }
}

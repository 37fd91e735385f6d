// Stand-in for Prebid Mobile's org.prebid.mobile.BannerAdUnit (the SDK is not served by Maven
// Central): an ad unit asking bids for a banner.
package org.prebid.mobile;

import java.util.EnumSet;

import org.prebid.mobile.api.data.AdFormat;

public class BannerAdUnit extends BannerBaseAdUnit {
    public BannerAdUnit(String configId, EnumSet<AdFormat> adFormats) {
        super(configId, adFormats);
    }
}

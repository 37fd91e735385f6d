// Stand-in for Prebid Mobile's org.prebid.mobile.BannerBaseAdUnit (the SDK is not served by Maven
// Central): the base of the banner and interstitial ad units.
package org.prebid.mobile;

import java.util.EnumSet;

import org.prebid.mobile.api.data.AdFormat;

public abstract class BannerBaseAdUnit extends AdUnit {
    protected BannerBaseAdUnit(String configId, EnumSet<AdFormat> adFormats) {
        super(configId, adFormats);
    }
}

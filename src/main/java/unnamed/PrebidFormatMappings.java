package unnamed;

import org.prebid.mobile.api.data.AdFormat;

/**
 * The switch mapping of CookieSyncer's Prebid checks over AdFormat: 1 banner, 2 interstitial,
 * 3 video (VAST), 4 native (no Prebid type).
 */
final class PrebidFormatMappings {
    static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AdFormat.values().length];
        mapping[AdFormat.BANNER.ordinal()] = 1;
        mapping[AdFormat.INTERSTITIAL.ordinal()] = 2;
        mapping[AdFormat.VAST.ordinal()] = 3;
        mapping[AdFormat.NATIVE.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
    }

    private PrebidFormatMappings() {
    }
}

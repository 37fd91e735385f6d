// Stand-in for Prebid Mobile's org.prebid.mobile.configuration.AdUnitConfiguration (the SDK is not
// served by Maven Central), with the shrunk field names the app reads: g the config id, j the ad
// position, k the banner parameters, n the ad sizes; the formats the unit asks bids for.
package org.prebid.mobile.configuration;

import java.util.EnumSet;
import java.util.LinkedHashSet;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.rendering.models.AdPosition;

public class AdUnitConfiguration {
    public String g;
    public AdPosition j = AdPosition.UNDEFINED;
    public BannerParameters k;
    public final LinkedHashSet<AdSize> n = new LinkedHashSet<>();
    public final EnumSet<AdFormat> formats = EnumSet.noneOf(AdFormat.class);
}

/*
 * Turns a finished Prebid demand fetch into a log line and a yes-or-no answer for the code that
 * asked for it. The ad unit and callback are fixed when the listener is built. Each onComplete
 * call reads the unit's configuration only to describe it in the log, and then calls the callback
 * once.
 */
package unnamed;

import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;
import org.prebid.mobile.configuration.AdUnitConfiguration;

/**
 * Told how a Prebid ad unit's demand fetch ended (CookieSyncer.loadPrebidAd; formerly
 * TaskDispatcher's onComplete): logs the unit and hands the loader true for SUCCESS, else false.
 */
public final class PrebidDemandListener implements OnCompleteListener {
    public final AdUnit adUnit;
    /**
     * Receives whether the fetch succeeded; this class ignores the value it returns.
     */
    public final Function1<Boolean, ?> action;

    public PrebidDemandListener(AdUnit adUnit, Function1<Boolean, ?> action) {
        this.adUnit = adUnit;
        this.action = action;
    }

    @Override
    public void onComplete(final ResultCode resultCode) {
        final AdUnit adUnit = this.adUnit;
        final Function1<Boolean, ?> action = this.action;
        final Log2 logger = Log2.logger;
        final AdUnitConfiguration configuration = adUnit.a;
        final String simpleName = adUnit.getClass().getSimpleName();
        final String configId = configuration.g;
        final BannerParameters bannerParameters = configuration.k;
        String parametersText;
        // Without banner parameters, the log shows the text null rather than failing on the
        // missing object.
        if (bannerParameters == null) {
            parametersText = "null";
        }
        else {
            final HashSet sizes = bannerParameters.a;
            // The limit of -1 means every size is listed, separated by ", "; a null size set is
            // written as null.
            final String sizesText = sizes != null ? CollectionsKt.joinToString(sizes, ", ", "", "", -1, "...", null) : null;
            parametersText = configuration.k.getClass().getSimpleName() + "{sizes = " + sizesText + "}";
        }
        logger.debug("onComplete result = %s for adUnit = %s", resultCode,
                simpleName + "{configId = " + configId + ", bannerParameters = " + parametersText + "}");
        // Every result other than SUCCESS, including any error code, passes false.
        action.invoke(resultCode == ResultCode.SUCCESS);
    }
}

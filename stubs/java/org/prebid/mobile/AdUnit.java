// Stand-in for Prebid Mobile's org.prebid.mobile.AdUnit (the SDK is not served by Maven Central).
// a is the unit's configuration; a(request, listener) is fetchDemand, which asks the Prebid Server
// for bids and adds their targeting to the ad server request. No Prebid Server can be reached, so
// the listener is told NETWORK_ERROR on the main thread and the request is left as it is.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.configuration.AdUnitConfiguration;

public abstract class AdUnit {
    public final AdUnitConfiguration a = new AdUnitConfiguration();

    protected AdUnit(String configId, EnumSet<AdFormat> adFormats) {
        a.g = configId;
        a.formats.addAll(adFormats);
    }

    public void a(Object adObject, OnCompleteListener listener) {
        if (listener == null) {
            return;
        }
        ResultCode result = adObject == null ? ResultCode.INVALID_AD_OBJECT : ResultCode.NETWORK_ERROR;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(result));
    }
}

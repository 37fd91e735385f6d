// Stand-in for Prebid Mobile's PrebidContextHolder (the SDK is not served by Maven Central): the
// application context the SDK was initialized with; a() reads it.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;

public class PrebidContextHolder {
    public static Context a;

    public static Context a() {
        return a;
    }
}

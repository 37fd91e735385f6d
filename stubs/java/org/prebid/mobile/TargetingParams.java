// Stand-in for Prebid Mobile's org.prebid.mobile.TargetingParams (global targeting sent with each
// bid request; the SDK is not served by Maven Central). Shrunk names as the app uses them:
// a store URL, b OMID partner name, c OMID partner version, d global OpenRTB config JSON,
// e external user ids by source.
package org.prebid.mobile;

import java.util.HashMap;

public class TargetingParams {
    public static String a;
    public static String b;
    public static String c;
    public static String d;
    public static final HashMap<String, ExternalUserId> e = new HashMap<>();
}

/*
 * Declares telemetry Feature descriptors, each at version 1; ALL_FEATURES lists all three, and the
 * throttling one exists only inside that array.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {



    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L, true);



    public static final Feature CLIENT_NOTIFICATION_TELEMETRY_FEATURE = new Feature("CLIENT_NOTIFICATION_TELEMETRY", 1L, true);


    public static final Feature[] ALL_FEATURES = {CLIENT_TELEMETRY_FEATURE, CLIENT_NOTIFICATION_TELEMETRY_FEATURE, new Feature("CLIENT_THROTTLING_TELEMETRY", 1L, true)};
}

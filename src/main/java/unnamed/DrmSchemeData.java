/*
 * Pairs a DRM scheme UUID with its scheme-specific bytes, and exposes a device check that is
 * computed once at class load.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

public final class DrmSchemeData {
    /**
     * True only when Build.MANUFACTURER and Build.MODEL exactly match the listed strings.
     */
    public static final boolean IS_AMAZON_FIRE_TV =
            "Amazon".equals(Build.MANUFACTURER)
                    && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));

    public final UUID schemeUuid;
    public final byte[] data;

    public DrmSchemeData(UUID uuid, byte[] data) {
        this.schemeUuid = uuid;
        this.data = data;
    }
}

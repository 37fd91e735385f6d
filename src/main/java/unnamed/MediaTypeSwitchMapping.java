/*
 * Lookup table from MediaType ordinal to a small case number: STATION maps to 1, EPISODE to 2 and
 * every other constant to 0.
 */
package unnamed;

import de.calteto.android.base.consts.MediaType;

public abstract class MediaTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MediaType.values().length];
        // Catching NoSuchFieldError lets initialisation finish if a constant is absent from the
        // MediaType loaded at runtime; that slot then stays 0.
        try {
            iArr[MediaType.STATION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MediaType.EPISODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

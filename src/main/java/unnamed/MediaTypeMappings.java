/*
 * Builds two lookup tables from enum ordinals to switch case numbers when the class loads.
 * PlayableType STATION and PODCAST map to 1 and 2, MediaType STATION and EPISODE map to 1 and 2,
 * and every other constant maps to 0. Each entry is set in its own try block, so a constant
 * missing at run time raises NoSuchFieldError and only leaves its own slot at 0.
 */
package unnamed;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;

public abstract class MediaTypeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] playableMapping = new int[PlayableType.values().length];
        try {
            playableMapping[PlayableType.STATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            playableMapping[PlayableType.PODCAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = playableMapping;
        int[] mediaMapping = new int[MediaType.values().length];
        try {
            mediaMapping[MediaType.STATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mediaMapping[MediaType.EPISODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = mediaMapping;
    }
}

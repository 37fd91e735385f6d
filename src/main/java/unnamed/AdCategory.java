package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of ads the app shows. The debug settings ("Select Enabled Ads") store the enabled
 * ones by name under KEY_DEBUG_AD_CATEGORIES; without that key all of them are enabled.
 */
public enum AdCategory {
    PREROLL,
    INTERSTITIAL,
    BANNER;

    public static final List<AdCategory> DEFAULT_CATEGORIES = Arrays.asList(values());
}

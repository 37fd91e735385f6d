/*
 * Static helpers that turn ad placement enums into tag strings through a Context's string
 * resources, and that decide from the app variant whether ads run at all.
 */
package de.calteto.android.ads.utils;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.ads.tags.BannerTag;
import de.calteto.android.ads.tags.NativeAdsTag;
import de.calteto.android.util.AppUtils;

public final class AdMobUtils {

    private static final String TAG = "AdMobUtils";

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private AdMobUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static String getBannerTag(BannerTag tag, Context context) {
        return context.getString(tag.getResourceId());
    }

    public static String getSponsoredStationsTag(NativeAdsTag tag,
            Context context) {
        String tagString;
        // Any other value, including null, returns an empty string instead of throwing.
        if (tag == NativeAdsTag.HOME) {
            tagString = context
                    .getString(R.string.sponsored_stations_tag_home);
        } else {
            tagString = "";
        }
        return tagString;
    }

    /**
     * check if ads need to be shown or not depending on the app variant
     **/
    public static boolean shouldShowAds() {
        // Ads run only in the WORLDWIDE and AT variants, and every other variant returns false.
        // The variant is read once for each comparison.
        return AppUtils.getAppVariant() == AppUtils.AppVariant.WORLDWIDE
                || AppUtils.getAppVariant() == AppUtils.AppVariant.AT;

    }

}

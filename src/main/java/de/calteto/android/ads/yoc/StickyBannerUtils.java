/*
 * Maps each screen kind in BannerTag to a string resource holding its ad banner tag, picking a
 * tablet or phone variant from DeviceUtils.isTablet, and gates sticky banners on the app variant.
 * Callers check shouldShowStickyBanners and then pass a context to getBannerTag, which reads
 * resources from it.
 */
package de.calteto.android.ads.yoc;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.ads.BannerTag;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.DeviceUtils;

public class StickyBannerUtils {

    public static final String TAG = StickyBannerUtils.class.getSimpleName();

    /**
     * True just for the WORLDWIDE app variant; any other variant reported by AppUtils hides sticky
     * banners.
     */
    public static boolean shouldShowStickyBanners() {
        return AppUtils.getAppVariant() == AppUtils.AppVariant.WORLDWIDE;
    }

    /**
     * Reads the device type once, then takes one resource from a tablet/phone pair per tag; for
     * example DISCOVER gives banner_tag_tablet_discover on a tablet and banner_tag_mobile_discover
     * on a phone.
     */
    public static String getBannerTag(BannerTag bannerTag, Context appContext) {

        // Stays "" when the switch matches no case, so callers get an empty string rather than
        // null; a null bannerTag makes the switch throw a NullPointerException.
        String tag = "";
        boolean isTablet = DeviceUtils.isTablet(appContext);

        switch (bannerTag) {

            case MY_RADIO_LIST:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_my_radio_lists : R.string.banner_tag_mobile_my_radio_lists);
                break;

            case DISCOVER:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_discover : R.string.banner_tag_mobile_discover);
                break;

            case DISCOVER_CATEGORY_LIST:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_discover_category_lists : R.string.banner_tag_mobile_discover_category_lists);
                break;

            case DISCOVER_LIST:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_discover_lists : R.string.banner_tag_mobile_discover_lists);
                break;

            case STATION_POD_DETAILS:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_station_pod_details : R.string.banner_tag_mobile_station_pod_details);
                break;

            case SEARCH:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_search : R.string.banner_tag_mobile_search);
                break;

            case MAGAZINE:
                tag = appContext.getString(isTablet ? R.string.banner_tag_tablet_magazine : R.string.banner_tag_mobile_magazine);
                break;
        }

        return tag;
    }

}

/*
 * Lists the screens that can hold a banner ad, each tied to a string resource.
 * AdMobUtils.getBannerTag resolves that resource to the tag text at run time, so the text can
 * differ by resource configuration.
 */
package de.calteto.android.ads.tags;

import de.calteto.android.R;

public enum BannerTag {
    MY_RADIO_LIST(R.string.banner_tag_my_radio_lists),
    DISCOVER(R.string.banner_tag_discover),
    DISCOVER_CATEGORY_LIST(R.string.banner_tag_discover_category_lists),
    DISCOVER_LIST(R.string.banner_tag_discover_lists),
    STATION_POD_DETAILS(R.string.banner_tag_station_pod_details),
    SEARCH(R.string.banner_tag_search),
    MAGAZINE(R.string.banner_tag_magazine), MEDIUM_RECTANGLE_HOME(R.string.medium_rectangle_home),
    MEDIUM_RECTANGLE_STATION_DETAIL(R.string.medium_rectangle_details_screen);

    /**
     * Holds a string resource id rather than text, so the text can only be read through a Context.
     */
    private final int mResourceId;

    BannerTag(int resourceId) {
        this.mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }

}

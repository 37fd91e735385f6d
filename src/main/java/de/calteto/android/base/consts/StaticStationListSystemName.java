/*
 * Defines the fixed set of station list kinds, each with a default display type and a flag for
 * whether the list has API interest, and exposes them through the station list interface. The
 * constant's name serves both as its identifier and as its parcel form, so writeToParcel and
 * CREATOR must stay symmetric. Default titles come from string resources for two constants and
 * from the app's name for the rest.
 */
package de.calteto.android.base.consts;

import android.content.Context;
import android.os.Parcel;

import de.calteto.android.base.R;

import android.os.Parcelable;

public enum StaticStationListSystemName implements StationListSystemName {

    STATIONS_TOP(DisplayType.LIST, true),
    STATIONS_TRENDING(DisplayType.CAROUSEL, true),
    STATIONS_MY_REGION(DisplayType.CAROUSEL, true),

    /**
     * Both personal lists here pass false for API interest; every other constant passes true.
     */
    LAST_LISTENED_STATIONS(DisplayType.CAROUSEL, false),
    STATIONS_MY_FAVOURITES(DisplayType.LIST, false),

    STATIONS_LOCAL(DisplayType.CAROUSEL, true),
    STATIONS_SIMILAR(DisplayType.CAROUSEL, true),
    STATIONS_IN_FAMILY(DisplayType.CAROUSEL, true),
    STATIONS_SUGGESTED(DisplayType.CAROUSEL, true),
    STATIONS_BY_TAG(DisplayType.LIST, true);

    /**
     * Private here, so callers reach it only through getDefaultDisplayType.
     */
    private final DisplayType mDefaultDisplayType;
    private final boolean mHasApiInterest;

    StaticStationListSystemName(DisplayType displayType, boolean hasApiInterest) {
        mDefaultDisplayType = displayType;
        mHasApiInterest = hasApiInterest;
    }

    @Override
    public DisplayType getDefaultDisplayType() {
        return mDefaultDisplayType;
    }

    @Override
    public String getIdentifier() {
        return name();
    }

    @Override
    public boolean hasApiInterest() {
        return mHasApiInterest;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StaticStationListSystemName{");
        sb.append("name=").append(name());
        sb.append(", mDefaultDisplayType=").append(mDefaultDisplayType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public PlayableType associatedType() {
        // Every constant here is a station list.
        return PlayableType.STATION;
    }

    /**
     * The list's title (module header, full list): the top list names its length and the app, the
     * local list has its own; the others take the app's name.
     */
    @Override
    public String getDefaultTitle(Context context, String appName) {
        // Only STATIONS_TOP formats arguments (100, then appName); STATIONS_LOCAL uses a plain
        // resource and ignores appName.
        switch (this) {
            case STATIONS_TOP:
                return context.getString(R.string.list_title_default_stations_top, 100, appName);
            case STATIONS_LOCAL:
                return context.getString(R.string.list_title_stations_local);
            default:
                return appName;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Parcelable.Creator<StaticStationListSystemName> CREATOR = new Parcelable.Creator<StaticStationListSystemName>() {
        @Override
        public StaticStationListSystemName createFromParcel(Parcel source) {
            // Reverses writeToParcel; an unknown name throws IllegalArgumentException from
            // valueOf.
            return valueOf(source.readString());
        }

        @Override
        public StaticStationListSystemName[] newArray(int size) {
            return new StaticStationListSystemName[size];
        }
    };
}

/*
 * Defines the fixed set of podcast list kinds, each pairing a default display type (list or
 * carousel) with a flag for whether the list has API interest. The interface methods return those
 * two values, use the constant's name as its identifier, tie every constant to podcasts and build
 * a default title. Parceling writes only the constant's name, and the creator turns it back into a
 * constant with valueOf. Renaming a constant therefore makes parcels written under the old name
 * fail to restore.
 */
package de.calteto.android.base.consts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import de.calteto.android.base.R;

public enum StaticPodcastListSystemName implements PodcastListSystemName {

    PODCASTS_TOP(DisplayType.LIST, true),
    PODCASTS_TRENDING(DisplayType.CAROUSEL, true),
    PODCASTS_NEWCOMERS(DisplayType.CAROUSEL, true),

    /**
     * The second argument is false here and for the three constants that follow;
     * PODCASTS_MY_NEW_EPISODES passes true even though it is also a personal list.
     */
    LAST_LISTENED_PODCASTS(DisplayType.CAROUSEL, false),
    PODCASTS_MY_FAVOURITES(DisplayType.LIST, false),
    PODCASTS_MY_DOWNLOADS(DisplayType.LIST, false),
    PODCASTS_MY_LISTEN_LATERS(DisplayType.LIST, false),
    PODCASTS_SIMILAR_TO_FAVOURITES(DisplayType.CAROUSEL, true),
    PODCASTS_MY_NEW_EPISODES(DisplayType.LIST, true),

    PODCASTS_OF_STATIONS(DisplayType.LIST, true),
    PODCASTS_IN_FAMILIES(DisplayType.CAROUSEL, true),

    PODCASTS_LOCAL(DisplayType.CAROUSEL, true),
    PODCASTS_OF_LOCAL_STATIONS(DisplayType.CAROUSEL, true),

    PODCAST_PLAYLIST(DisplayType.LIST, true),

    PODCASTS_SIMILAR(DisplayType.CAROUSEL, true),
    PODCASTS_BY_AUTHOR(DisplayType.CAROUSEL, true),
    PODCASTS_DEFAULT(DisplayType.LIST, true);

    /**
     * Public, unlike the station enum's field; getDefaultDisplayType returns this same value.
     */
    public final DisplayType mDisplayType;
    private final boolean mHasApiInterest;

    StaticPodcastListSystemName(DisplayType displayType, boolean hasApiInterest) {
        mDisplayType = displayType;
        mHasApiInterest = hasApiInterest;
    }

    @Override
    public DisplayType getDefaultDisplayType() {
        return mDisplayType;
    }

    @Override
    public String getIdentifier() {
        // The identifier is the exact constant name, which is also the string writeToParcel
        // writes.
        return name();
    }

    @Override
    public boolean hasApiInterest() {
        return mHasApiInterest;
    }

    @Override
    public PlayableType associatedType() {
        // Every constant here is a podcast list.
        return PlayableType.PODCAST;
    }

    /**
     * The list's title (module header, full list): the top list names its length and the app, as
     * the podcast tab's top list does; the others take the app's name.
     */
    @Override
    public String getDefaultTitle(Context context, String appName) {
        // 100 and appName fill the string resource's format arguments in that order.
        if (this == PODCASTS_TOP) {
            return context.getString(R.string.list_title_default_podcast_top, 100, appName);
        }
        return appName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Parcelable.Creator<StaticPodcastListSystemName> CREATOR = new Parcelable.Creator<StaticPodcastListSystemName>() {
        @Override
        public StaticPodcastListSystemName createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for a string that matches no constant and
            // NullPointerException if the parcel yields null.
            return valueOf(source.readString());
        }

        @Override
        public StaticPodcastListSystemName[] newArray(int size) {
            return new StaticPodcastListSystemName[size];
        }
    };
}

/*
 * Maps section-type enums to the localized strings shown above list sections: a header title for
 * each station, tag and song section, and a matching message for when that section has no items.
 * Each method resolves a string resource from the given Context with a switch on the enum. The
 * header and empty-message methods are separate, so a caller fills the header and the empty-state
 * view on its own. Any constant that a switch does not list yields the empty string rather than an
 * exception. The type argument must be non-null, because a switch on a null enum throws
 * NullPointerException.
 */
package de.calteto.android.util;

import android.content.Context;
import android.content.res.Resources;

import de.calteto.android.R;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

/**
 * Utility methods for section headers and empty section messages
 */
public final class SectionHeaderUtils {

    /**
     * Resolves the header through Context.getString, which reads the same resources as the
     * getResources().getString calls in the sibling methods. A caller can treat an empty result as
     * "no header" for a station type that has no label here.
     */
    public static String getStationSectionHeader(Context context, StationSectionType type) {
        String header;
        switch (type) {
            case EDITOR_PICK:
                header = context.getString(R.string.rde_label_editorialPicks);
                break;
            case FAMILY_STATIONS:
                header = context.getString(R.string.rde_label_familyStations);
                break;
            case LOCAL_STATIONS:
                header = context.getString(R.string.rde_label_localStations);
                break;
            case TOP_STATIONS:
                // Only this label is a format string: the app name is resolved first and passed as
                // its argument, so the header follows the app name resource without a separate
                // label for each build.
                header = context.getString(R.string.rde_label_topOnDomain, context.getString(R.string.app_name));
                break;
            case PODCASTS:
                header = context.getString(R.string.rde_label_podcasts);
                break;
            case MY_STATIONS:
                header = context.getString(R.string.rde_label_myStations);
                break;
            case RECENT:
                header = context.getString(R.string.rde_label_recentlyListened);
                break;
            case RECOMMENDED:
                header = context.getString(R.string.rde_label_recommended);
                break;
            case MY_PODCASTS:
                header = context.getString(R.string.rde_label_myPodcasts);
                break;
            case SIMILAR_PODCASTS:
                header = context.getString(R.string.rde_label_similarPodcasts);
                break;
            case SIMILAR_STATIONS:
                header = context.getString(R.string.rde_label_similarStations);
                break;
            // Unlisted station types fall back to an empty header instead of failing, so new enum
            // constants do not crash the list until a label is added.
            default:
                header = "";
                break;
        }
        return header;
    }

    /**
     * Uses the same tag types as getEmptyTranslatedTagSectionMessage, so the two switches must be
     * kept in step when a tag type is added.
     */
    public static String getTranslatedTagSectionHeader(Context context, TranslatedTagSectionType type) {
        Resources res = context.getResources();
        String header;
        switch (type) {
            case GENRES:
                header = res.getString(R.string.rde_label_genres);
                break;
            case TOPICS:
                header = res.getString(R.string.rde_label_topics);
                break;
            case COUNTRIES:
                header = res.getString(R.string.rde_label_countries);
                break;
            case LANGUAGES:
                header = res.getString(R.string.rde_label_languages);
                break;
            case CITIES:
                header = res.getString(R.string.rde_label_cities);
                break;
            // Any tag type not listed falls through to an empty header.
            default:
                header = "";
        }

        return header;
    }

    /**
     * Only PLAYLIST and MY_SONGS have labels; every other song section type gets an empty header.
     */
    public static String getSongSectionHeader(Context context, SongSectionType type) {
        Resources res = context.getResources();
        String header;
        switch (type) {
            case PLAYLIST:
                header = res.getString(R.string.rde_label_playlist_s);
                break;
            case MY_SONGS:
                header = res.getString(R.string.rde_label_mySongs);
                break;
            default:
                header = "";
        }
        return header;
    }

    /**
     * Picks the text shown in place of a station section's list when it has no entries; its cases
     * match those in getStationSectionHeader, so a type added to one switch needs a case in the
     * other.
     */
    public static String getEmptyStationSectionMessage(Context context, StationSectionType type) {
        Resources res = context.getResources();
        String msg;
        switch (type) {
            case EDITOR_PICK:
                msg = res.getString(R.string.rde_label_editorialPicksEmpty);
                break;
            case FAMILY_STATIONS:
                msg = res.getString(R.string.rde_label_familyStationsEmpty);
                break;
            case LOCAL_STATIONS:
                msg = res.getString(R.string.rde_label_localStationsEmpty);
                break;
            // The TOP_STATIONS message is a plain resource with no format argument, unlike its
            // header, which inserts the app name.
            case TOP_STATIONS:
                msg = res.getString(R.string.rde_label_topDomesticEmpty);
                break;
            case PODCASTS:
                msg = res.getString(R.string.rde_label_similarPodcastsEmpty);
                break;
            case MY_STATIONS:
                msg = res.getString(R.string.rde_label_myStationsEmpty);
                break;
            case RECENT:
                msg = res.getString(R.string.rde_label_recentActivityEmptyText);
                break;
            case RECOMMENDED:
                msg = res.getString(R.string.rde_label_recommendedEmpty);
                break;
            case MY_PODCASTS:
                msg = res.getString(R.string.rde_label_myPodcastsEmpty);
                break;
            case SIMILAR_PODCASTS:
                msg = res.getString(R.string.rde_label_similarPodcastsEmpty);
                break;
            case SIMILAR_STATIONS:
                msg = res.getString(R.string.rde_label_similarStationsEmpty);
                break;
            // Unlisted station types produce an empty message, so the empty-state view shows no
            // text.
            default:
                msg = "";
                break;
        }
        return msg;
    }

    /**
     * Empty-state text for song sections, matching the PLAYLIST and MY_SONGS cases of
     * getSongSectionHeader.
     */
    public static String getEmptySongSenctionMessage(Context context, SongSectionType type) {
        Resources res = context.getResources();
        String msg;
        switch (type) {
            case PLAYLIST:
                msg = res.getString(R.string.rde_label_playlistEmpty);
                break;
            case MY_SONGS:
                msg = res.getString(R.string.rde_label_mySongsEmpty);
                break;
            default:
                msg = "";
                break;
        }
        return msg;
    }

    /**
     * Empty-state text for tag sections, with the same five cases as getTranslatedTagSectionHeader
     * and the same empty-string fallback.
     */
    public static String getEmptyTranslatedTagSectionMessage(Context context, TranslatedTagSectionType type) {
        Resources res = context.getResources();
        String msg;
        switch (type) {
            case GENRES:
                msg = res.getString(R.string.rde_label_genresEmpty);
                break;
            case TOPICS:
                msg = res.getString(R.string.rde_label_topicsEmpty);
                break;
            case COUNTRIES:
                msg = res.getString(R.string.rde_label_countriesEmpty);
                break;
            case LANGUAGES:
                msg = res.getString(R.string.rde_label_languagesEmpty);
                break;
            case CITIES:
                msg = res.getString(R.string.rde_label_citiesEmpty);
                break;
            default:
                msg = "";
        }

        return msg;
    }
}

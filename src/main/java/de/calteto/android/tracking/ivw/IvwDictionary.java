/*
 * Maps screen event types to category strings read from app resources. Several screen types share
 * one category, such as all login and account screens mapping to the profile string. Any type not
 * listed yields an empty string, which IvwHelper uses to skip logging that screen.
 */
package de.calteto.android.tracking.ivw;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.tracking.ScreenEvent;

/**
 * Dictionary - resolves identifiers from tracking events to strings that get pushed to IVW
 */
public class IvwDictionary {

    /**
     * Used only to read the category string resources on each lookup.
     */
    private final Context mContext;

    public IvwDictionary(Context context) {
        mContext = context;

    }

    /**
     * @param eventType type of screen event to resolve string for
     * @return tag for the given screen event type
     */
    public String getScreenName(final ScreenEvent.ScreenEventTypes eventType) {

        // eventType must not be null, because a switch on a null enum throws NullPointerException
        // before any case is reached.
        final String screenName;
        switch (eventType) {

            case MY_PROFILE:
            case LOGIN_GOOGLE:
            case LOGIN_FACEBOOK:
            case DELETE_ACCOUNT:
            case LOGIN:
            case CHANGE_PHOTO_MENU:
            case SIGN_UP:
            case RECOVERY_PASSWORD:
            case CONFIRMATION_EMAIL:
                screenName = mContext.getString(R.string.ivw_profile);
                break;

            case MY_STUFF:
                screenName = mContext.getString(R.string.ivw_myStuff);
                break;

            case MY_STATIONS:
            case MY_SONGS:
            case RECENTLY_LISTENED:
            case RECOMMENDED:
            case MY_PODCASTS:
                screenName = mContext.getString(R.string.ivw_myRadio);
                break;

            case TOP_STATIONS:
            case GENRES:
            case DISCOVER:
            case CONTENT_OF_A_GENRE:
            case COUNTRIES:
            case CITIES:
            case CONTENT_OF_A_COUNTRY:
            case TOPICS:
            case CITIES_OF_A_COUNTRY:
            case CONTENT_OF_A_CITY:
            case CONTENT_OF_A_TOPIC:
            case STATIONS_NEAR_YOU:
            case LANGUAGES:
            case CONTENT_OF_A_LANGUAGE:
            case EDITORS_PICK:
            case PODCASTS:
                screenName = mContext.getString(R.string.ivw_discover);
                break;

            // Station and podcast detail screens share the player page category with the
            // full-screen player.
            case STATION_DETAILS:
            case PODCAST_DETAILS:
            case FULL_SCREEN_PLAYER:
                screenName = mContext.getString(R.string.ivw_playerPage);
                break;

            case SEARCH_HISTORY:
            case SEARCH_RESULTS:
                screenName = mContext.getString(R.string.ivw_search);
                break;

            // Types not listed above, including any enum constant added later, get an empty name
            // instead of an exception.
            default:
                screenName = "";
                break;
        }

        return screenName;
    }
}

/*
 * Enumerates push payload keys, page and section targets, sub-targets and yes/no values, each
 * carrying its wire string and, for tag keys, a Type and a 1-based position. The static lookups
 * scan values() in declaration order and return the first constant whose Type matches by reference
 * and, unless NONE is passed, whose position matches too. Several constants share a string ("nm",
 * "sd", "podcasts"), so it is the enum constant, not its key, that tells them apart.
 */
package de.calteto.android.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.calteto.player.api.Type;

/**
 * Push related statics.
 * Also acts as enum for keys from ad4s
 */
public enum PushConstant {
    KEY_GENRE1("g1", Type.GENRES, 1),
    KEY_GENRE2("g2", Type.GENRES, 2),
    KEY_GENRE3("g3", Type.GENRES, 3),
    KEY_GENRE4("g4", Type.GENRES, 4),
    KEY_TOPIC("top", Type.TOPICS, 1),
    KEY_TOPIC2("top2", Type.TOPICS, 2),
    KEY_TOPIC3("top3", Type.TOPICS, 3),
    KEY_LANGUAGE("lan", Type.LANGUAGES),
    KEY_COUNTRY("cnt", Type.COUNTRIES),
    KEY_CITY("cty", Type.CITIES),

    // optional
    KEY_NAME("nm"),
    KEY_SUBDOMAIN("sd"),
    KEY_FAMILY("fam"),

    // optional favorite related
    KEY_NAME_LAST_ADDED_TO_FAV("nm"),
    KEY_SUBDOMAIN_LAST_ADDED_TO_FAV("sd"),


    KEY_STREAM_ERROR("stream_error"),
    KEY_STREAM_INTERRUPT("stream_interrupt"),
    KEY_STREAM_APP_CRASH("app_crash"),
    KEY_STREAM_PRE_ROLL("preroll"),


    // Goto page keys

    PAGE_GENRE("genre"),
    PAGE_CITY("city"),
    PAGE_COUNTRY("country"),
    PAGE_TOPIC("topic"),
    PAGE_LANGUAGE("language"),

    SECTION_TOP_100("top_100"),
    SECTION_EDITORS_PICK("editor_picks"),
    SECTION_PODCASTS("podcasts"),
    SECTION_DISCOVER("discover"),
    SECTION_LOCAL_STATIONS("local_stations"),
    SECTION_HOME("home"),

    // Sub targets for FavoritesActivity
    MY_STATIONS("stations"),
    MY_PODCASTS("podcasts"),
    MY_SONGS("songs"),

    // Sub targets for SearchActivity
    SEARCH_STATIONS("station"),
    SEARCH_SONGS("song"),
    SEARCH_PODCASTS("podcast"),


    SECTION_FAV("my_stuff"),
    SECTION_SEARCH("search"),


    YES("yes"),
    NO("no")
    ;

    /**
     * Sentinel for no position; constants built without a position store it, and passing it to the
     * lookup makes positions irrelevant.
     */
    public static final int NONE = -1;

    private final String mKey;
    private final Type mType;
    private final int mPosition;

    PushConstant(String key) {
        this(key, null, NONE);
    }

    PushConstant(String key, Type type) {
        this(key, type, NONE);
    }

    PushConstant(String key, Type type, int position) {
        mKey = key;
        mType = type;
        mPosition = position;
    }

    @Nullable
    public static PushConstant findKeyByType(Type type) {
        // Passes NONE, so for Type.GENRES this yields KEY_GENRE1, the first declared genre key.
        return findKeyByNumberedType(type, -1);
    }
    @Nullable
    public static PushConstant findKeyByNumberedType(Type type, int position) {
        // Constants declared without a Type can never be found here, since a null type returns
        // before the scan.
        if (type == null) {
            return null;
        }

        // Declaration order decides: with Type.TOPICS and position 2 the scan skips KEY_TOPIC and
        // returns KEY_TOPIC2, while a position no constant has, such as 1 with Type.LANGUAGES,
        // ends in null.
        for (PushConstant key : values()) {
            if (type == key.mType) {

                // -1 means that we aint got no position to take into account here
                if (position == NONE) {
                    return key;
                }
                else {
                    if (position == key.mPosition) {
                        return key;
                    }
                }
            }
        }

        return null;
    }


    @NonNull
    public String getKey() {
        return mKey;
    }

    @Nullable
    public Type getType() {
        return mType;
    }

    public int getPosition() {
        return mPosition;
    }
}

/*
 * Resolves a tag category from a text identifier plus a playable kind, and lists the categories
 * for each kind. Each constant pairs a lowercase identifier with PlayableType.STATION or PODCAST.
 * The static block sorts the constants into two lookup maps by that kind, and of() queries the
 * right map after lowercasing its input. Companion only forwards to the static methods.
 */
package de.calteto.android.base.consts;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Simple enum used to set the category of a packed TAG object
 */
public enum TagType {
    STATION_CITY("cities", PlayableType.STATION),
    STATION_COUNTRY("countries", PlayableType.STATION),
    STATION_LANGUAGE("languages", PlayableType.STATION),
    PODCAST_LANGUAGE("languages", PlayableType.PODCAST),
    STATION_GENRE("genres", PlayableType.STATION),
    STATION_TOPIC("topics", PlayableType.STATION),
    PODCAST_CATEGORY("categories", PlayableType.PODCAST);

    /**
     * Two maps are needed because identifiers repeat across kinds: "languages" belongs to both
     * STATION_LANGUAGE and PODCAST_LANGUAGE, and one shared map would keep only the later put.
     */
    private static final Map<String, TagType> lookupPodcast = new HashMap<>();
    private static final Map<String, TagType> lookupStation = new HashMap<>();

    static {
        for (TagType tagType : TagType.values()) {
            if (tagType.mType == PlayableType.PODCAST) {
                lookupPodcast.put(tagType.mIdentifier, tagType);
            } else if (tagType.mType == PlayableType.STATION) {
                lookupStation.put(tagType.mIdentifier, tagType);
            } else {
                throw new IllegalArgumentException("Unknown playable type");
            }
        }
    }

    private final String mIdentifier;
    private final PlayableType mType;

    TagType(String identifier, PlayableType type) {
        this.mIdentifier = identifier;
        this.mType = type;
    }

    /**
     * Returns null for a null identifier or one with no match. Any type other than PODCAST, null
     * included, searches the station map. For example, of("Languages", STATION) lowercases to
     * "languages" and yields STATION_LANGUAGE, while the same call with PODCAST yields
     * PODCAST_LANGUAGE.
     */
    public static TagType of(String identifier, PlayableType type) {
        if (identifier == null) {
            return null;
        }
        if (type == PlayableType.PODCAST) {
            return lookupPodcast.get(identifier.toLowerCase(Locale.ROOT));
        } else {
            return lookupStation.get(identifier.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries; the order
     * here differs from declaration order.
     */
    public static List<TagType> podcasts() {
        return Arrays.asList(PODCAST_CATEGORY, PODCAST_LANGUAGE);
    }

    public static List<TagType> stations() {
        return Arrays.asList(STATION_CITY, STATION_COUNTRY, STATION_LANGUAGE,
                STATION_GENRE, STATION_TOPIC);
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public PlayableType getPlayableType() {
        return mType;
    }

    /** The main version's callers reach the lookups as TagType.Companion.of/stations/podcasts. */
    public static final class Companion {
        public static TagType of(String identifier, PlayableType type) { return TagType.of(identifier, type); }
        public static List<TagType> podcasts() { return TagType.podcasts(); }
        public static List<TagType> stations() { return TagType.stations(); }
    }
}

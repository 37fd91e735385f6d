/*
 * Static factories that each return a new Facets object holding one or two key/value filters for a
 * listing query: podcasts by type and country, stations by family or tag, similar stations,
 * playlists and podcast episodes. Numeric station ids are stored as decimal strings. Nothing is
 * cached, so every call builds a fresh instance.
 */
package de.calteto.android.util;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.FamilyStationsFacet;
import de.calteto.android.api.facets.PodcastEpisodesFacets;
import de.calteto.android.api.facets.PodcastsFacet;
import de.calteto.android.api.facets.SimilarStationsFacet;
import de.calteto.android.api.facets.StationsByTagFacet;

public final class FacetUtils {

    private final static String STATION_TYPE_PODCAST = "PODCAST";

    /**
     * The country value comes from the R.string.country resource, so it follows whichever
     * localized resources the device selects, not a stored user setting.
     */
    public static Facets buildFacetsForPodcasts(Context context) {
        Facets podcastFacets = new Facets();
        podcastFacets.addFacet(PodcastsFacet.STATION_TYPE, STATION_TYPE_PODCAST);
        podcastFacets.addFacet(PodcastsFacet.COUNTRY, context.getResources().getString(R.string.country));

        return podcastFacets;
    }

    public static Facets buildFacetsForFamilyStations(String familyName) {
        final Facets familyStationsFacets = new Facets();
        familyStationsFacets.addFacet(FamilyStationsFacet.FAMILY, familyName);
        return familyStationsFacets;
    }

    public static Facets buildFacetsForStationsByTag(String realTag, String translatedTag) {
        final Facets stationsByTagFacets = new Facets();
        stationsByTagFacets.addFacet(StationsByTagFacet.TAG, realTag);
        stationsByTagFacets.addFacet(StationsByTagFacet.TRANSLATED_TAG, translatedTag);
        return stationsByTagFacets;
    }

    public static Facets buildFacetsForSimilarStations(long stationId) {
        final Facets similarStationsFacets = new Facets();
        // For example, station id 42 is stored as the string "42".
        similarStationsFacets.addFacet(SimilarStationsFacet.STATION_ID, String.valueOf(stationId));
        return similarStationsFacets;
    }

    /**
     * Uses the same StationsByTagFacet keys as buildFacetsForStationsByTag, so for the same
     * arguments both methods produce equal filters.
     */
    public static Facets buildFacetsForCitiesByCountry(String realTag, String translatedTag) {
        final Facets stationsByTagFacets = new Facets();
        stationsByTagFacets.addFacet(StationsByTagFacet.TAG, realTag);
        stationsByTagFacets.addFacet(StationsByTagFacet.TRANSLATED_TAG, translatedTag);
        return stationsByTagFacets;
    }

    /**
     * Builds the same single STATION_ID entry as buildFacetsForSimilarStations, reusing that
     * facet's key.
     */
    public static Facets buildFacetsForPlaylist(long stationId) {
        final Facets similarStationsFacets = new Facets();
        similarStationsFacets.addFacet(SimilarStationsFacet.STATION_ID, String.valueOf(stationId));
        return similarStationsFacets;
    }

    public static Facets buildFacetsForPodcastEpisodes(long stationId) {

        final Facets podcastEpisodesFacets = new Facets();
        // Keyed by the PodcastEpisodesFacets station id constant rather than the
        // SimilarStationsFacet one.
        podcastEpisodesFacets.addFacet(PodcastEpisodesFacets.STATION_ID, String.valueOf(stationId));
        return podcastEpisodesFacets;
    }
}

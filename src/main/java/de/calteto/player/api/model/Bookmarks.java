/*
 * Gson model of the user's bookmarks, split into songs, stations and podcasts, where each nested
 * class reads its entries from a pageItems array. Every list field starts as an empty list, so a
 * reply that lacks a section still leaves an empty list in place. isBookmarkedStation checks an id
 * against both the station and podcast lists. SongBookmarks builds its Song list lazily from the
 * decoded wrappers on first access. merge swaps all three sections on the existing object and
 * returns that same object.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import de.calteto.player.util.Linq;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class Bookmarks {

    @SerializedName("songBookmarks")
    private SongBookmarks songBookmarks = new SongBookmarks();
    @SerializedName("stationBookmarks")
    private StationBookmarks stationBookmarks = new StationBookmarks();
    @SerializedName("podcastBookmarks")
    private PodcastBookmarks podcastBookmarks = new Bookmarks.PodcastBookmarks();

    public Bookmarks() {
    }

    public Bookmarks(final SongBookmarks songBookmarks, final StationBookmarks stationBookmarks, final PodcastBookmarks podcastBookmarks) {
        this.songBookmarks = songBookmarks;
        this.stationBookmarks = stationBookmarks;
        this.podcastBookmarks = podcastBookmarks;
    }

    public SongBookmarks getSongBookmarks() {
        return songBookmarks;
    }

    public StationBookmarks getStationBookmarks() {
        return stationBookmarks;
    }

    public PodcastBookmarks getPodcastBookmarks() {
        return podcastBookmarks;
    }

    /**
     * Linear scan, so cost grows with the number of bookmarks. The podcast list is scanned only
     * when no station matches, because of the short-circuit or. An id found only among podcasts
     * still returns true.
     */
    public boolean isBookmarkedStation(final long stationId) {
        List<Station> stations = getStationBookmarks().getStations();
        List<Station> podcasts = getPodcastBookmarks().getPodcasts();
        return Linq.any(stations, new Func1<Station, Boolean>() {
                @Override
                public Boolean call(final Station station) {
                    return station.getId() == stationId;
                }
            })
                || Linq.any(podcasts, new Func1<Station, Boolean>() {
                @Override
                public Boolean call(final Station station) {
                    return station.getId() == stationId;
                }
            });
    }

    /**
     * The decoded pageItems are wrappers that pair a SongBookmark with optional Song data and
     * purchase info. They are turned into plain Song objects on demand.
     */
    public static class SongBookmarks {

        @SerializedName("pageItems")
        private List<SongBookmarkWrapper> wrappers = new ArrayList<>();

        /**
         * Not annotated, so Gson would map a JSON key named songs onto it. Otherwise it stays
         * empty until getSongs fills it from the wrappers.
         */
        private List<Song> songs = new ArrayList<>();

        /**
         * Builds the list once: while songs is empty and wrappers exist, each wrapper adds its
         * Song, with the stream title and purchase info copied from the wrapper. Later calls
         * return the same cached list object, so a caller that modifies it changes the bookmarks.
         * Every wrapper must carry a SongBookmark, because its stream title is read without a null
         * check.
         */
        public List<Song> getSongs() {
            if (songs.isEmpty() && !wrappers.isEmpty()) {
                for (SongBookmarkWrapper wrapper : wrappers) {
                    SongBookmark songBookmark = wrapper.getSongBookmark();

                    Song song = wrapper.getSong();
                    if (song == null) {
                        // A wrapper without song data still gets a fresh Song, so the result has
                        // exactly one entry per wrapper.
                        song = new Song();
                    }

                    song.setStreamTitle(songBookmark.getStreamTitle());
                    song.setPurchaseInfo(wrapper.getPurchaseInfo());
                    songs.add(song);
                }

            }
            return songs;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Calls getSongs, so printing the object also triggers the lazy build.
            builder.append("SongBookmarks (size: ").append(getSongs().size()).append("): ");
            for (Song song : getSongs()) {
                builder.append("||").append(song.getStreamTitle());
            }
            return builder.toString();
        }
    }

    /**
     * Podcasts are held as Station objects, which lets isBookmarkedStation compare them by the
     * same numeric id as stations.
     */
    public static class PodcastBookmarks {

        @SerializedName("pageItems")
        private List<Station> podcasts = new ArrayList<>();

        public List<Station> getPodcasts() {
            return podcasts;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("PodcastBookmarks (size: ").append(podcasts.size()).append("): ");
            for (Station station : podcasts) {
                builder.append(" ").append(station.getName());
            }
            return builder.toString();
        }
    }

    public static class StationBookmarks {

        @SerializedName("pageItems")
        private List<Station> stations = new ArrayList<>();

        public List<Station> getStations() {
            return stations;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("StationBookmarks (size: ").append(stations.size()).append("): ");
            for (Station station : stations) {
                builder.append(" ").append(station.getName());
            }
            return builder.toString();
        }
    }

    @Override
    public String toString() {
        // Covers the song and station sections only.
        return "Bookmarks: songBookmarks="+songBookmarks+" stationBookmarks="+stationBookmarks;
    }

    /**
     * Unlike the constructor, this mutates the current instance, so every holder of the reference
     * sees the new sections. Arguments are stored as given, and a null argument makes the matching
     * getter return null.
     */
    public Bookmarks merge(final SongBookmarks songBookmarks, final StationBookmarks stationBookmarks,
                           final PodcastBookmarks podcastBookmarks) {
        this.songBookmarks = songBookmarks;
        this.stationBookmarks = stationBookmarks;
        this.podcastBookmarks = podcastBookmarks;
        return this;
    }
}

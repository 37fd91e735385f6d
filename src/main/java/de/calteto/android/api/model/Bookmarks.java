/*
 * Gson fills three bookmark lists from a JSON object whose sub-objects each carry their items
 * under "pageItems", and callers can also build or replace the set through the constructors and
 * merge. Song bookmarks arrive as wrappers and are turned into Song objects lazily by getSongs.
 * isBookmarkedStation searches the station and podcast lists by id.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import de.calteto.android.util.Linq;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Holds the song, station and podcast bookmarks
 */
public class Bookmarks {

    @SerializedName("songBookmarks")
    private SongBookmarks songBookmarks;
    @SerializedName("stationBookmarks")
    private StationBookmarks stationBookmarks;
    @SerializedName("podcastBookmarks")
    private PodcastBookmarks podcastBookmarks;

    /**
     * Starts with three empty holders. Gson also runs this no-argument constructor, so a
     * sub-object absent from the JSON keeps its empty holder.
     */
    public Bookmarks() {
        this.songBookmarks = new SongBookmarks();
        this.stationBookmarks = new StationBookmarks();
        this.podcastBookmarks = new PodcastBookmarks();
    }

    /**
     * Stores the given objects as they are; null arguments stay null.
     */
    public Bookmarks(SongBookmarks songBookmarks, StationBookmarks stationBookmarks, PodcastBookmarks podcastBookmarks) {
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
        return this.podcastBookmarks;
    }

    /**
     * True if a station bookmark has this id or, failing that, a podcast bookmark does; ||
     * searches the podcast list only when the station search finds nothing.
     */
    public boolean isBookmarkedStation(final long stationId) {
        List<Station> stationBookmarks = getStationBookmarks().getStations();
        List<Station> podcastBookmarks = getPodcastBookmarks().getPodcasts();

        return Linq.any(stationBookmarks, new Func1<Station, Boolean>() {
            @Override
            public Boolean call(Station station) {
                return station.getId() == stationId;
            }
        }) || Linq.any(podcastBookmarks, new Func1<Station, Boolean>() {
            @Override
            public Boolean call(Station station) {
                return station.getId() == stationId;
            }
        });
    }

    @Override
    public String toString() {
        return "Bookmarks: songBookmarks=" + songBookmarks + " stationBookmarks=" + stationBookmarks;
    }

    /**
     * Replaces all three references with the arguments without combining old and new items, and
     * returns this so calls can chain.
     */
    public Bookmarks merge(SongBookmarks songBookmarks, StationBookmarks stationBookmarks, PodcastBookmarks podcastBookmarks) {
        this.songBookmarks = songBookmarks;
        this.stationBookmarks = stationBookmarks;
        this.podcastBookmarks = podcastBookmarks;
        return this;
    }

    public static class SongBookmarks {

        @SerializedName("pageItems")
        private List<SongBookmarkWrapper> wrappers;
        /**
         * Filled by getSongs from wrappers. It carries no SerializedName, so Gson maps it only
         * from a key named songs.
         */
        private List<Song> songs;

        public SongBookmarks() {
            wrappers = new ArrayList<>();
            songs = new ArrayList<Song>();
        }

        /**
         * Builds the list once, only while it is still empty and wrappers has items. Each wrapper
         * yields its own Song, or a new Song when that is null, with the stream title copied from
         * the wrapper's SongBookmark and the wrapper's purchase info set on it. For example,
         * wrappers [song null, title "A"] and [song s2, title "B"] give [new Song "A", s2 titled
         * "B"]. Every wrapper needs a non-null SongBookmark.
         */
        public List<Song> getSongs() {
            if (songs.isEmpty() && !wrappers.isEmpty()) {
                for (SongBookmarkWrapper wrapper : wrappers) {
                    SongBookmark bookmark = wrapper.getSongBookmark();
                    Song song = wrapper.getSong();
                    if (song == null) {
                        song = new Song();
                    }
                    song.setStreamTitle(bookmark.getStreamTitle());
                    song.setPurchaseInfo(wrapper.getPurchaseInfo());
                    songs.add(song);
                }
            }
            return songs;
        }

        @Override
        public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("SongBookmarks (size: ");
            // getSongs builds the cached list if it is still empty, so printing also fills it.
            strBuilder.append(getSongs().size());
            strBuilder.append("): ");
            for (Song song : getSongs()) {
                strBuilder.append("||").append(song.getStreamTitle());
            }
            return strBuilder.toString();
        }
    }

    public static class PodcastBookmarks {
        @SerializedName("pageItems")
        private List<Station> podcasts;

        public PodcastBookmarks() {
            podcasts = new ArrayList<Station>();
        }

        public List<Station> getPodcasts() {
            return podcasts;
        }

        @Override
        public String toString() {
            // Prints the count and then each podcast name after a space, for example
            // "PodcastBookmarks (size: 2):  A B".
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("PodcastBookmarks (size: ");
            strBuilder.append(podcasts.size());
            strBuilder.append("): ");
            for (Station podcast : podcasts) {
                strBuilder.append(" ").append(podcast.getName());
            }
            return strBuilder.toString();
        }
    }

    public static class StationBookmarks {
        @SerializedName("pageItems")
        private List<Station> stations;

        public StationBookmarks() {
            stations = new ArrayList<>();
        }

        public List<Station> getStations() {
            return stations;
        }

        @Override
        public String toString() {

            // Same layout as PodcastBookmarks.toString, under the StationBookmarks label.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("StationBookmarks (size: ");
            strBuilder.append(stations.size());
            strBuilder.append("): ");

            for (Station station : stations) {
                strBuilder.append(" ").append(station.getName());
            }

            return strBuilder.toString();
        }
    }
}

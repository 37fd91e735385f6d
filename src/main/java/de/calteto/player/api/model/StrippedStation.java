/*
 * Smaller copy of a Station, built once in its constructor for display and playback. It keeps the
 * id, name, two logos, type, playability, family, and stream and podcast URLs, and it precomputes
 * a one-line content description and a default podcast episode id. It also has its own now-playing
 * subject, which setNowPlaying feeds and getNowPlayingObservable exposes.
 */
package de.calteto.player.api.model;

import android.text.TextUtils;
import android.util.Pair;

import de.calteto.player.util.StreamUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class StrippedStation {

    private long id;
    private String name;
    private String logo100x100;
    private String logo175x175;
    private StationType stationType;
    /**
     * Holds the episode id paired with a string from StreamUtils; only the id is ever read back.
     */
    private Pair<Long, String> defaultPodcastEpisodeInfo;
    private PlayableType playable;
    List<String> family;

    private String genres = "";
    private String topics = "";

    private String contentDescription;
    private List<StreamUrl> streamUrls = new ArrayList<>();
    private List<PodcastUrl> podcastsUrls = new ArrayList<>();

    private final BehaviorSubject<Song> nowPlayingBehaviorSubject = BehaviorSubject.create();

    public StrippedStation(final Station source) {

        id = source.getId();
        name = source.getName();
        logo100x100 = source.getLogoMedium();
        logo175x175 = source.getLogoLarge();
        final String city = source.getCity();

        // Builds the text as city, then genres, then topics. Example: city Berlin, genres [Pop,
        // Rock] and topics [News] give "Berlin / Pop, Rock, News, ", which the cut below turns
        // into "Berlin / Pop, Rock, News".
        contentDescription = TextUtils.isEmpty(city) ? "" : city + " / ";

        final List<String> genreList = source.getGenres();
        final int genreSize = genreList.size();
        for (int i = 0; i < genreSize; i++) {
            genres += genreList.get(i) + ", ";
        }

        final List<String> topicList = source.getTopics();
        final int topicSize = topicList.size();
        for (int i = 0; i < topicSize; i++) {
            topics += topicList.get(i) + ", ";
        }

        contentDescription += genres + topics;

        // strip the trailing separator
        if (contentDescription.length() > 2) {
            // A text of two characters or fewer, such as the empty one left with no city, genres
            // or topics, is kept as it is.
            contentDescription = contentDescription.substring(0, contentDescription.length() - 2);
        }

        podcastsUrls = source.getPodcastUrls();
        stationType = source.getStationType();
        streamUrls = source.getStreamUrls();
        podcastsUrls = source.getPodcastUrls();
        // StreamUtils picks the default episode from the podcast URLs; a null result is replaced
        // by id -1 and an empty string, so the field is non-null after construction.
        defaultPodcastEpisodeInfo = StreamUtils.getDefaultPodcastEpisodeInfo(source.getPodcastUrls());
        if (defaultPodcastEpisodeInfo == null) {
            defaultPodcastEpisodeInfo = new Pair<>(-1L, "");
        }
        playable = source.getPlayable();
        family = source.getFamily();
    }

    /**
     * Returns only the joined genres string, trailing ", " included; topics are not part of it.
     */
    public String getTags() {
        return genres;
    }

    public List<PodcastUrl> getPodcastsUrls() {
        return podcastsUrls;
    }

    public List<String> getFamily() {
        return family;
    }

    /**
     * Subscribers receive the last song set through setNowPlaying right away, then each later one.
     */
    public BehaviorSubject<Song> getNowPlayingObservable() {
        return nowPlayingBehaviorSubject;
    }

    /**
     * Returns only the episode id, which is -1 when no default episode was found.
     */
    public Long getDefaultPodcastEpisodeInfo() {
        if (defaultPodcastEpisodeInfo != null) {
            return defaultPodcastEpisodeInfo.first;
        }
        return -1L;
    }

    public boolean isPodcast() {
        return stationType == StationType.PODCAST;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo100x100;
    }

    public String getLargeLogo() {
        return logo175x175;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public StationType getStationType() {
        return stationType;
    }

    public List<StreamUrl> getStreamUrls() {
        return streamUrls;
    }

    @Override
    public String toString() {
        return "Station{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Uses the same rule as Station: PLAYABLE and FREE give true, and null, NOT_PLAYABLE,
     * MAY_BE_PLAYABLE and any other constant give false.
     */
    public boolean isStationPlayable() {
        if (playable == null) {
            return false;
        }

        switch (playable) {
            case PLAYABLE:
                return true;
            case NOT_PLAYABLE:
                return false;
            case MAY_BE_PLAYABLE:
                return false;
            case FREE:
                return true;
        }
        return false;
    }

    public void setNowPlaying(final Song song) {
        nowPlayingBehaviorSubject.onBackpressureDrop();
        nowPlayingBehaviorSubject.onNext(song);
    }
}

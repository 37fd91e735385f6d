/*
 * Lighter station object built from a full Station, keeping only what a list needs. It also works
 * out a display line from country and genres, plus a default podcast episode id. Its lists share
 * references with the source Station and are not copied. Like Station, it keeps a BehaviorSubject
 * for the now-playing song, and unlike Station it exposes that subject to callers.
 */
package de.calteto.android.api.model;

import android.text.TextUtils;
import android.util.Pair;

import de.calteto.android.util.StreamUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class StrippedStation {

    private long id;

    private String name;

    private String logo100x100;

    private String contentDescription;

    private StationType stationType;

    private List<StreamUrl> streamUrls = new ArrayList<>();

    private List<PodcastUrl> podcastsUrls = new ArrayList<>();
    
    /**
     * Caches the latest song, so a late subscriber to getNowPlayingObservable() gets it at once.
     */
    private final BehaviorSubject<Song> nowPlayingBehaviorSubject = BehaviorSubject.create();

    /**
     * Episode id and a string from StreamUtils. The constructor replaces a null result with (-1,
     * "").
     */
    private Pair<Long, String> defaultPodcastEpisodeInfo;

    private PlayableType playable;

    List<String> family;

    /**
     * station must be non-null and so must its genre list, because the loop below iterates that
     * list directly.
     */
    public StrippedStation(final Station station) {
        this.id = station.getId();
        this.name = station.getName();
        this.logo100x100 = station.getLogoMedium();
        // The description starts as "Country / " or as empty. Each genre then adds "Genre / ". For
        // example, country "Germany" with genres [Pop, Rock] builds "Germany / Pop / Rock / ", and
        // the trim below turns it into "Germany / Pop / Rock".
        this.contentDescription = TextUtils.isEmpty(station.getCountry()) ? "" : station.getCountry() + " / ";
        for (String genre : station.getGenres()) {
            this.contentDescription += genre + " / ";
        }
        // The anchored regex removes only one trailing " / ". With no country and no genres the
        // text stays "".
        this.contentDescription = this.contentDescription.replaceAll(" / $", "");

        this.podcastsUrls = station.getPodcastUrls();
        this.stationType = station.getStationType();
        this.streamUrls = station.getStreamUrls();
        this.podcastsUrls = station.getPodcastUrls();
        // StreamUtils chooses the default episode from the podcast URLs. Any null result falls
        // back to -1, so getDefaultPodcastEpisodeInfo() has a value to return.
        this.defaultPodcastEpisodeInfo = StreamUtils.getDefaultPodcastEpisodeInfo(station.getPodcastUrls());
        if (defaultPodcastEpisodeInfo == null) {
            defaultPodcastEpisodeInfo = new Pair<>((long) -1, "");
        }
        this.playable = station.getPlayable();
        family = station.getFamily();
    }

    public List<PodcastUrl> getPodcastsUrls() {
        return podcastsUrls;
    }

    public List<String> getFamily() {
        return family;
    }
    
    /**
     * Returns the subject itself, so holders can subscribe to it and can also push values into it.
     */
    public BehaviorSubject<Song> getNowPlayingObservable() {
        return nowPlayingBehaviorSubject;
    }

    public Long getDefaultPodcastEpisodeInfo() {
        // Returns only the id half of the pair, with -1 when there is no default episode.
        return defaultPodcastEpisodeInfo != null ? defaultPodcastEpisodeInfo.first : Long.valueOf(-1L);
    }

    public boolean isPodcast() {
        return stationType == StationType.podcast;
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
     * Same rule as Station: only PLAYABLE and FREE are playable. A null playable copied from the
     * Station throws here.
     */
    public boolean isStationPlayable() {
        switch (playable) {
            case PLAYABLE:
            case FREE:
                return true;
            default:
                return false;

        }
    }
    
    /**
     * Emits the song to subscribers of getNowPlayingObservable() and keeps it as the value
     * replayed to later subscribers.
     */
    public void setNowPlaying(final Song station) {
        nowPlayingBehaviorSubject.onBackpressureDrop();
        nowPlayingBehaviorSubject.onNext(station);
    }
}

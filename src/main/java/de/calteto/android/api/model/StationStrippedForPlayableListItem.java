/*
 * Reduced copy of a Station used by playable list items. It takes the id, name, medium logo,
 * stream URLs, type, playability and family, and builds a description from the country and genres.
 * Each item also carries a BehaviorSubject that SetNowPlayingAction feeds with the current song.
 */
package de.calteto.android.api.model;

import android.text.TextUtils;
import android.util.Pair;

import de.calteto.android.util.StreamUtils;

import java.util.ArrayList;
import java.util.List;

import rx.internal.operators.OperatorOnBackpressureDrop;
import rx.subjects.BehaviorSubject;

public class StationStrippedForPlayableListItem {
    private long id;
    private String name;
    private String logo100x100;
    private String contentDescription;
    private StationType stationType;
    private Pair<Long, String> defaultPodcastEpisodeInfo;
    private List<StreamUrl> streamUrls = new ArrayList<>();
    /**
     * Keeps the latest song, so a new subscriber immediately receives the last value passed to
     * setNowPlaying.
     */
    private final BehaviorSubject<Song> nowPlayingBehaviorSubject = BehaviorSubject.create();
    private PlayableType playable;
    List<String> family;

    public StationStrippedForPlayableListItem(Station station) {
        this.id = station.getId();
        this.name = station.getName();
        this.logo100x100 = station.getLogoMedium();
        // Starts with "country / " or with "" when the country is empty, and each genre then
        // appends "genre / ". For example, country "DE" with genres Pop and Rock gives "DE / Pop /
        // Rock / ".
        this.contentDescription = TextUtils.isEmpty(station.getCountry())?"":station.getCountry()+ " / ";

        for (String idGen : station.getGenres()) {
            this.contentDescription += idGen+ " / ";
        }
        // The regex removes only the single trailing separator, so the example becomes "DE / Pop /
        // Rock"; with no country and no genres the result stays "".
        this.contentDescription = this.contentDescription.replaceAll(" / $","");

        this.stationType = station.getStationType();
        this.streamUrls = station.getStreamUrls();
        defaultPodcastEpisodeInfo = StreamUtils.getDefaultPodcastEpisodeInfo(station.getPodcastUrls());

        // When no default episode is found, -1 and an empty string stand in for the id and the
        // title.
        if(defaultPodcastEpisodeInfo==null) {
            defaultPodcastEpisodeInfo = new Pair<>(-1L, "");
        }

        defaultPodcastEpisodeInfo.toString();
        this.playable = station.getPlayable();
        this.family = station.getFamily();
    }


    public List<String> getFamily() {
        return family;
    }

    public BehaviorSubject<Song> getNowPlayingObservable() {
        return nowPlayingBehaviorSubject;
    }

    public Long getDefaultPodcastEpisodeInfo(){
        // Returns only the episode id from the pair, and -1 when the pair is absent.
        return defaultPodcastEpisodeInfo!=null ?defaultPodcastEpisodeInfo.first:Long.valueOf(-1L);
    }

    public boolean isPodcast(){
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
    public String toString(){
        return "Station{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public boolean isStationPlayable() {

        // Only FREE and PLAYABLE count as playable; every other value falls through to false.
        switch (playable){
            case FREE:
            case PLAYABLE:
                return true;
            default:
                break;
        }

        return false;
    }

    public void setNowPlaying(Song nowPlaying) {
        nowPlayingBehaviorSubject.lift(OperatorOnBackpressureDrop.<Song>instance());
        // Pushes the song to current subscribers and keeps it as the value replayed to later ones.
        nowPlayingBehaviorSubject.onNext(nowPlaying);
    }
}

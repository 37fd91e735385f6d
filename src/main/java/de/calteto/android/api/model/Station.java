/*
 * Gson fills this full station record from the server's JSON, including logos in four sizes,
 * stream and podcast URLs, and tag lists. Some fields can also be overwritten through setters. A
 * BehaviorSubject keeps the latest now-playing song pushed through setNowPlaying(). The
 * playability and stream-validity checks derive their answers from the playable field and from
 * each StreamUrl's status.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class Station {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("stationType")
    private StationType stationType;

    @SerializedName("region")
    private String region;

    @SerializedName("continent")
    private String continent;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("logo100x100")
    private String logo100x100;

    @SerializedName("logo175x175")
    private String logo175x175;

    @SerializedName("logo300x300")
    private String logo300x300;

    @SerializedName("logo44x44")
    private String logo44x44;

    @SerializedName("playable")
    private PlayableType playable;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("rank")
    private int rank;

    @SerializedName("rating")
    private float rating;

    @SerializedName("website")
    private String website;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("currentTitle")
    private String currentTitle;

    /**
     * Starts as an empty list, so it stays empty when the JSON lacks the key; an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("streamUrls")
    private List<StreamUrl> streamUrls = new ArrayList<>();

    @SerializedName("podcastUrls")
    private List<PodcastUrl> podcastUrls = new ArrayList<>();

    @SerializedName("genres")
    private List<String> genres = new ArrayList<>();

    @SerializedName("topics")
    private List<String> topics = new ArrayList<>();

    /**
     * No initializer, so this field and types are null when the key is absent.
     */
    @SerializedName("language")
    private List<String> language;

    @SerializedName("types")
    private List<String> types;

    @SerializedName("podcastChannel")
    private String podcastChannel;

    @SerializedName("subdomain")
    private String subdomain;

    @SerializedName("family")
    List<String> family;

    /**
     * Holds the most recent song and replays it to each new subscriber.
     */
    private final BehaviorSubject<Song> nowPlayingBehaviorSubject = BehaviorSubject.create();

    public PlayableType getPlayable() {
        return playable;
    }

    public void setPlayable(PlayableType playable) {
        this.playable = playable;
    }

    /**
     * Only PLAYABLE and FREE count as playable. playable must be set, because a switch on a null
     * enum throws NullPointerException.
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

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getCity() {
        return city;
    }

    public long getId() {
        return id;
    }

    public String getPodcastChannel() {
        return podcastChannel;
    }

    public int getRank() {
        return rank;
    }

    public List<String> getFamily() {
        return family;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public StationType getStationType() {
        return stationType;
    }

    public String getWebsite() {
        return website;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public List<StreamUrl> getStreamUrls() {
        return streamUrls;
    }

    public List<PodcastUrl> getPodcastUrls() {
        return podcastUrls;
    }

    public List<String> getLanguage() {
        return language;
    }

    public float getRating() {
        return rating;
    }

    public String getContinent() {
        return continent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRegion() {
        return region;
    }

    /**
     * The four logo getters map sizes in order: small is 44x44, medium 100x100, large 175x175 and
     * extra large 300x300.
     */
    public String getLogoSmall() {
        return logo44x44;
    }

    public String getLogoMedium() {
        return logo100x100;
    }

    public String getLogoLarge() {
        return logo175x175;
    }

    public String getLogoExtraLarge() {
        return logo300x300;
    }

    public String getSubdomain() {
        return subdomain;
    }

    /**
     * Sets the ID of this station.
     *
     * @param id the ID of this station
     */
    public void setId(final long id) {
        this.id = id;

    }

    /**
     * Sets the name of this station.
     *
     * @param name the name of this station
     */
    public void setName(final String name) {
        this.name = name;

    }

    /**
     * Sets the description of this station.
     *
     * @param description the description of this station
     */
    public void setDescription(final String description) {
        this.description = description;

    }

    /**
     * Sets the small logo of this station.
     *
     * @param logo the small logo of this station
     */
    public void setLogo44x44(final String logo) {
        this.logo44x44 = logo;

    }

    /**
     * Replaces the list reference; a null here makes isStreamUrlsInValid() throw.
     */
    public void setStreamUrls(List<StreamUrl> streamUrls) {
        this.streamUrls = streamUrls;
    }

    /**
     * Sets the medium logo of this station.
     *
     * @param logo the medium logo of this station
     */
    public void setMediumLogo(final String logo) {
        logo100x100 = logo;

    }

    /**
     * onNext makes the song the subject's latest value and sends it to current subscribers.
     */
    public void setNowPlaying(final Song station) {
        nowPlayingBehaviorSubject.onBackpressureDrop();
        nowPlayingBehaviorSubject.onNext(station);
    }


    /**
     * True only for StationType.podcast; a null stationType gives false.
     */
    public boolean isPodcast() {
        return stationType == StationType.podcast;
    }

    @Override
    public String toString() {
        return "Station{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Stops at the first StreamUrl whose status is INVALID. For example, statuses [VALID, INVALID,
     * null] give true, while an empty list or only VALID and null entries give false.
     */
    public boolean isStreamUrlsInValid() {
        boolean streamUrlsInValid = false;
        for (StreamUrl streamUrl : streamUrls) {
            if (streamUrl.isStreamStatusInValid()) {
                streamUrlsInValid = true;
                break;
            }
        }

        return streamUrlsInValid;
    }


}

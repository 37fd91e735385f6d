/*
 * Full station or podcast record decoded by Gson, with logos in four sizes, descriptive lists,
 * stream and podcast URLs, playability and type. Genres, stream URLs, podcast URLs and topics
 * start as empty ArrayLists, so they stay non-null when the JSON omits them, while types, family
 * and language stay null in that case. A few setters let code build or patch a station by hand.
 * isStationPlayable reduces playability to a boolean, and isStreamUrlsInValid checks the stream
 * list for any invalid entry.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class Station {

    @SerializedName("podcastChannel")
    private String podcastChannel;

    @SerializedName("types")
    private List<String> types;

    @SerializedName("genres")
    private List<String> genres = new ArrayList<>();

    @SerializedName("logo100x100")
    private String logo100x100;

    @SerializedName("logo175x175")
    private String logo175x175;

    @SerializedName("logo300x300")
    private String logo300x300;

    @SerializedName("logo44x44")
    private String logo44x44;

    @SerializedName("currentTitle")
    private String currentTitle;

    @SerializedName("rating")
    private float rating;

    @SerializedName("region")
    private String region;

    @SerializedName("subdomain")
    private String subdomain;

    @SerializedName("hideReferer")
    private boolean hideReferer;

    @SerializedName("family")
    List<String> family;

    @SerializedName("id")
    private long id;

    @SerializedName("rank")
    private int rank;

    @SerializedName("name")
    private String name;

    @SerializedName("website")
    private String website;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("city")
    private String city;

    @SerializedName("continent")
    private String continent;

    @SerializedName("language")
    private List<String> language;

    /**
     * Accepts either DESCRIPTION or description as the JSON key for the same field.
     */
    @SerializedName(value = "DESCRIPTION", alternate = {"description"})
    private String description;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("playable")
    private PlayableType playable;

    @SerializedName("streamUrls")
    private List<StreamUrl> streamUrls = new ArrayList<>();

    @SerializedName("podcastUrls")
    private List<PodcastUrl> podcastUrls = new ArrayList<>();

    @SerializedName("topics")
    private List<String> topics = new ArrayList<>();

    @SerializedName("country")
    private String country;

    @SerializedName("stationType")
    private StationType stationType;

    /**
     * Holds the latest song pushed by setNowPlaying; a BehaviorSubject replays its most recent
     * item to each new subscriber.
     */
    private final BehaviorSubject<Song> nowPlayingBehaviorSubject = BehaviorSubject.create();

    public PlayableType getPlayable() {
        return playable;
    }

    public void setPlayable(PlayableType playable) {
        this.playable = playable;
    }

    /**
     * Maps each PlayableType to a yes or no: only PLAYABLE and FREE count as playable, while
     * NOT_PLAYABLE, MAY_BE_PLAYABLE, INVALID and a null value give false.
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
            case INVALID:
                return false;
        }
        // Reached only for a constant not listed in the switch, which is then treated as not
        // playable.
        return false;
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
     * The size names map to fixed pixel keys: small is 44, medium 100, large 175 and extra large
     * 300.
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

    public void setId(final long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setLogo44x44(final String logo44x44) {
        this.logo44x44 = logo44x44;
    }

    /**
     * Replaces the list reference as given; a null list makes isStreamUrlsInValid throw
     * NullPointerException.
     */
    public void setStreamUrls(final List<StreamUrl> streamUrls) {
        this.streamUrls = streamUrls;
    }

    /**
     * Sets the 100x100 logo, the same value getLogoMedium returns.
     */
    public void setMediumLogo(final String logo100x100) {
        this.logo100x100 = logo100x100;
    }

    /**
     * Emits the song to current subscribers of the subject and keeps it as the latest value for
     * later ones.
     */
    public void setNowPlaying(final Song song) {
        nowPlayingBehaviorSubject.onBackpressureDrop();
        nowPlayingBehaviorSubject.onNext(song);
    }

    /**
     * A null stationType gives false, so only an explicit PODCAST type counts.
     */
    public boolean isPodcast() {
        return stationType == StationType.PODCAST;
    }

    @Override
    public String toString() {
        return "Station{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Returns true as soon as one stream URL reports INVALID. An empty list gives false, and
     * entries with no status count as valid.
     */
    public boolean isStreamUrlsInValid() {

        for (StreamUrl streamUrl : streamUrls) {
            if (streamUrl.isStreamStatusInValid()) {
                return true;
            }
        }

        return false;
    }

    public boolean isHideReferer() {
        return hideReferer;
    }
}

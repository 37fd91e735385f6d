package de.calteto.android.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Song {

    /**
     * Every field is filled by Gson from the key in its annotation; a missing key leaves null, 0
     * or false.
     */
    @SerializedName("artistName")
    private String artistName;

    @SerializedName("songName")
    private String songName;

    @SerializedName("albumName")
    private String albumName;

    /**
     * Three cover URLs of 30, 60 and 100 pixels, exposed as small, medium and big.
     */
    @SerializedName("coverImageUrl30")
    private String coverImageSmall;

    @SerializedName("coverImageUrl60")
    private String coverImageMedium;

    @SerializedName("coverImageUrl100")
    private String coverImageBig;

    @SerializedName("genre")
    private String genre;

    /**
     * The song id comes from the "idBroadcast" key, not "id"; setId can overwrite it afterwards.
     */
    @SerializedName("idBroadcast")
    private long id;

    @SerializedName("streamTitle")
    private String streamTitle;

    /**
     * Client-side state that starts as false and is changed only through setPlaying.
     */
    @Expose
    private boolean playing = false;

    /**
     * Package-private so code in this package can read or set it without the getter and setter.
     */
    @SerializedName("purchaseInfos")
    PurchaseInfo purchaseInfo;

    /**
     * Purchase link read straight from the "itunesPurchaseUrl" key.
     */
    @SerializedName("itunesPurchaseUrl")
    private String purchaseUrl;


    /**
     * Returns the name of the album the song belongs to.
     *
     * @return the name of the album the song belongs to
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * Returns the name of the artist.
     *
     * @return the name of the artist
     */
    public String getArtistName() {
        return artistName;
    }

    /**
     * Returns the album cover for this song with a resolution of 100*100 pixel.
     *
     * @return the album cover for this song with a resolution of 100*100 pixel
     */
    public String getCoverImageBig() {
        return coverImageBig;
    }

    /**
     * Returns the album cover for this song with a resolution of 30*30 pixel.
     *
     * @return the album cover for this song with a resolution of 30*30 pixel
     */
    public String getCoverImageSmall() {
        return coverImageSmall;
    }

    /**
     * Returns the album cover for this song with a resolution of 60*60 pixel.
     *
     * @return the album cover for this song with a resolution of 60*60 pixel
     */
    public String getCoverImageMedium() {
        return coverImageMedium;
    }

    /**
     * Returns the genre this song belongs to.
     *
     * @return the genre this song belongs to
     */
    public String getGenre() {
        return genre;
    }

    /**
     * Returns the ID of this song.
     *
     * @return the ID of this song
     */
    public long getId() {
        return id;
    }

    /**
     * Returns the Apple iTunes purchase URL for this song.
     *
     * @return the Apple iTunes purchase URL for this song
     */
    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    /**
     * Returns the song name.
     *
     * @return the song name
     */
    public String getSongName() {
        return songName;
    }

    /**
     * Returns the stream title this song was fetched from.
     *
     * @return the stream title this song was fetched from
     */
    public String getStreamTitle() {
        return streamTitle;
    }

    /**
     * Sets the stream title this song was fetched from.
     *
     * @param streamTitle the stream title this song was fetched from
     */
    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    /**
     * Returns <code>true</code> if this song is currently being played,
     * otherwise returns <code>false</code>.
     *
     * @return <code>true</code> if this song is currently being played,
     * otherwise returns <code>false</code>
     */
    public boolean getPlaying() {
        return playing;
    }

    /**
     * Sets the playing status.
     *
     * @param playing the playing status
     */
    public void setPlaying(final boolean playing) {
        this.playing = playing;
    }

    /**
     * Sets the ID of this song
     *
     * @param id the ID of this song
     */
    public void setId(final long id) {
        this.id = id;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }


}

/*
 * Song metadata decoded by Gson, with album, artist, cover images in three sizes, genre, broadcast
 * id, purchase data and stream title. A few setters let app code overwrite the id, stream title
 * and purchase info after decoding, and playing is a flag kept only on the client side.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Song {

    @SerializedName("albumName")
    private String albumName;

    @SerializedName("artistName")
    private String artistName;

    /**
     * The number in each JSON key picks the size: the 100 key feeds the big cover, 60 the medium
     * one and 30 the small one.
     */
    @SerializedName("coverImageUrl100")
    private String coverImageBig;

    @SerializedName("coverImageUrl60")
    private String coverImageMedium;

    @SerializedName("coverImageUrl30")
    private String coverImageSmall;

    @SerializedName("genre")
    private String genre;

    @SerializedName("idBroadcast")
    private long id;

    @SerializedName("itunesPurchaseUrl")
    private String purchaseUrl;

    @SerializedName("songName")
    private String songName;

    @SerializedName("purchaseInfos")
    PurchaseInfo purchaseInfo;

    @SerializedName("streamTitle")
    private String streamTitle;

    @Expose
    private boolean playing = false;

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCoverImageBig() {
        return coverImageBig;
    }

    public String getCoverImageSmall() {
        return coverImageSmall;
    }

    public String getCoverImageMedium() {
        return coverImageMedium;
    }

    public String getGenre() {
        return genre;
    }

    public long getId() {
        return id;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(final PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * Prints only the names and the stream title; ids, covers and purchase data are left out.
     */
    @Override
    public String toString() {
        return "Song{" +
                "albumName='" + albumName + '\'' +
                ", artistName='" + artistName + '\'' +
                ", songName='" + songName + '\'' +
                ", streamTitle='" + streamTitle + '\'' +
                '}';
    }
}

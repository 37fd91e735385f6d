/*
 * One bookmark record from the server: the bookmark itself, the song read from key songInfo, and
 * purchase data sent beside the song rather than inside it.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class SongBookmarkWrapper {

    @SerializedName("songBookmark")
    SongBookmark songBookmark;

    @SerializedName("songInfo")
    Song song;

    @SerializedName("purchaseInfos")
    PurchaseInfo purchaseInfo;

    public SongBookmark getSongBookmark() {
        return songBookmark;
    }

    public Song getSong() {
        return song;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }
}

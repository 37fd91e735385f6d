/*
 * Gson fills this from one bookmark entry, which groups the song details, its purchase info and
 * the bookmark record.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class SongBookmarkWrapper {

    @SerializedName("songInfo")
    Song song;

    /**
     * Purchase info read from the entry's top level; it is kept apart from the song's own
     * purchaseInfo field and is not copied into it.
     */
    @SerializedName("purchaseInfos")
    PurchaseInfo purchaseInfo;

    @SerializedName("songBookmark")
    SongBookmark songBookmark;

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

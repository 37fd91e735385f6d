/*
 * Gson-decoded bookmark entry that carries just the stream title of a saved song.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class SongBookmark {

    @SerializedName("streamTitle")
    String streamTitle;

    public String getStreamTitle() {
        return streamTitle;
    }
}

/*
 * Gson-filled bookmark entry carrying only the stream title that was saved.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class SongBookmark {

    @SerializedName("streamTitle")
    String streamTitle;

    public String getStreamTitle() {
        return streamTitle;
    }
}

/*
 * Plain holder with public fields, passed to StreamingCallback.onInStreamMetadataChanged. toString
 * prints all four fields, and unset ones appear as null.
 */
package de.calteto.android.player;

// Holds the ICY metadata of a stream.
public final class IcyMetadata {

    public String radioTitle;
    public String radioName;
    public String radioGenre;
    public String radioUrl;

    @Override
    public final String toString() {
        return String.format("Icy(title: %s, name: %s, genre: %s, url: %s)",
                radioTitle, radioName, radioGenre, radioUrl);
    }
}

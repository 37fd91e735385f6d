/*
 * Contract for a media reader: init takes a MediaOutput, sniff tests a MediaInput, read consumes
 * input against a SeekPosition, and seek and release manage position and resources. By default
 * unwrap returns the extractor itself and getSupportedTypes an empty list.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface MediaExtractor {
    default MediaExtractor unwrap() {
        return this;
    }

    default List getSupportedTypes() {
        ImmutableListHolder immutableListHolder = ItemList.emptyHolder;
        return MediaItemList.EMPTY;
    }

    void init(MediaOutput output);

    int read(MediaInput input, SeekPosition seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    boolean sniff(MediaInput input) throws EOFException;
}

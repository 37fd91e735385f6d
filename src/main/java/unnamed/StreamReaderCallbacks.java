/*
 * Callbacks for a stream reader: one receives a seek table reader, and the other serves read
 * requests with options and a callback.
 */
package unnamed;

public interface StreamReaderCallbacks {
    void onSeekTable(SeekTableReader seekTableReader);

    void read(ReadRequest readRequest, ReadOptions readOptions, ReadCallback readCallback);
}

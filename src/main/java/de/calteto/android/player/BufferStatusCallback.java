package de.calteto.android.player;

public interface BufferStatusCallback {
    /**
     * Called when audio data has been written and total buffer size in millis is updated
     * @param bufferSizeMillis Size of the current buffer in milliseconds
     */
    public void newBufferStatus(float bufferSizeMillis);

    /**
     * Called when the real stream url has been updated, most likely because of a redirect for the
     * initial url.
     * @param streamUrl Real stream url to use
     */
    public void updatedStreamUrl(String streamUrl);
}

/*
 * Holds the decoded audio format values of one stream and prints them as one line of text for
 * logging.
 */
package de.calteto.player.player;

import android.annotation.SuppressLint;

public class StreamInfo {
    int streamId;
    int sampleRate;
    int channelsPerFrame;
    int bitsPerChannel;
    int framesPerPacket;
    int bytesPerFrame;
    int bytesPerPacket;

    /**
     * String.format without a Locale uses the device default locale, and the lint warning for that
     * is suppressed here.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("StreamInfo(streamId: %d, sampleRate: %d, channelsPreFrame: %d, bitsPerChannel: %d, framesPerPacket: %d, bytesPerFrame: %d, bytesPerPacket: %d)",
                streamId, sampleRate, channelsPerFrame, bitsPerChannel, framesPerPacket, bytesPerFrame, bytesPerPacket);
    }
}

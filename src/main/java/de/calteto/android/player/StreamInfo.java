/*
 * Holds a stream's audio format values in package-private fields, which same-package code such as
 * the fifo reads directly.
 */
package de.calteto.android.player;

import android.annotation.SuppressLint;

public class StreamInfo {
	int channelsPerFrame;
	int sampleRate;
	int bitsPerChannel;
	int framesPerPacket;
	int bytesPerPacket;
	int bytesPerFrame;
	int streamId;
	
	@Override
	@SuppressLint("DefaultLocale")
	public String toString() {
		// Formats all seven fields on one line for logging.
		return String.format("StreamInfo(streamId: %d, sampleRate: %d, channelsPreFrame: %d, bitsPerChannel: %d, framesPerPacket: %d, bytesPerFrame: %d, bytesPerPacket: %d)",
				this.streamId, this.sampleRate, this.channelsPerFrame, this.bitsPerChannel, this.framesPerPacket, this.bytesPerFrame, this.bytesPerPacket);
	}
}

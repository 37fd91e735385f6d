/*
 * Seeks in a stream made of equal-sized blocks by converting between block index and time with
 * fixed linear arithmetic. The constructor derives the block count and total duration, and
 * getSeekPoints maps a target time back to a block index and returns the byte positions of the
 * blocks around it.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeeker implements SeekableStream {
    public final StreamFormat streamInfo;
    public final int bitrate;
    public final long startTimeUs;
    public final long durationUs;
    public final long timeUs;

    public ConstantBitrateSeeker(final StreamFormat streamInfo, final int bitrate, final long startTimeUs, final long endPosition) {
        this.streamInfo = streamInfo;
        this.bitrate = bitrate;
        this.startTimeUs = startTimeUs;
        // Holds a block count: the byte span after startTimeUs divided by blockSize.
        this.durationUs = (endPosition - startTimeUs) / streamInfo.blockSize;
        this.timeUs = this.timeUsToPosition(this.durationUs);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair getSeekPoints(final long targetTimeUs) {
        final long bitrate = this.bitrate;
        final StreamFormat streamInfo = this.streamInfo;
        // Inverse of timeUsToPosition. With frameRate 48000, bitrate 1000 and a 100000 us target:
        // 48000*100000/(1000*1000000)=4. Block 4 starts at 83333 us, which is below the target, so
        // block 5 at 104166 us becomes the second point unless 4 is the last block.
        final long index = streamInfo.frameRate * targetTimeUs / (bitrate * 1000000L);
        final long lastIndex = this.durationUs - 1L;
        final long clamped = Math.max(0L, Math.min(index, lastIndex));
        final long blockSize = streamInfo.blockSize;
        final long positionTimeUs = this.timeUsToPosition(clamped);
        final long startTimeUs = this.startTimeUs;
        final SeekPosition seekPosition = new SeekPosition(positionTimeUs, clamped * blockSize + startTimeUs);
        if (positionTimeUs < targetTimeUs && clamped != lastIndex) {
            final long next = clamped + 1L;
            return new SeekPointPair(seekPosition, new SeekPosition(this.timeUsToPosition(next), blockSize * next + startTimeUs));
        }
        return new SeekPointPair(seekPosition, seekPosition);
    }

    @Override
    public final long getDurationUs() {
        return this.timeUs;
    }

    /**
     * Converts a block index to microseconds by scaling index*bitrate by 1000000/frameRate,
     * rounding down.
     */
    public final long timeUsToPosition(final long index) {
        final long frameRate = this.streamInfo.frameRate;
        final RoundingMode down = RoundingMode.DOWN;
        return MediaUtil.scaleLargeTimestamp(index * this.bitrate, 1000000L, frameRate, down);
    }
}

package unnamed;

public final class SeekMapImpl implements SeekMap {

    public final long[] seekTable;
    public final long dataStart;
    public final long dataSize;
    public final int blockSize;
    public final long durationUs;
    public final int bitrate;
    public final long endPosition;

    /**
     * Creates a new seek map.
     *
     * @param dataStart           Offset in bytes of the first frame in the source data
     * @param blockSize           Size in bytes of one blocks in the source data
     * @param durationUs          Duration in us of the data this seek map models
     * @param dataSize            Total size of audio samples, -1 indicates we don't know size
     * @param seekTable           Percent based seek table
     */
    public SeekMapImpl(
            final long dataStart,
            final int blockSize,
            final long durationUs,
            final long dataSize,
            final long[] seekTable
    ) {
        this.dataStart = dataStart;
        this.blockSize = blockSize;
        this.durationUs = durationUs;
        this.bitrate = TypeUtil.getBitrate(dataSize - blockSize, durationUs);
        this.dataSize = dataSize;
        this.seekTable = seekTable;

        this.endPosition = dataSize != -1L ? dataStart + dataSize : -1L;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public final SeekPoints getSeekPoints(final long timeUs) {
        if (!isSeekable()) {
            final SeekPoint start = new SeekPoint(0, dataStart + blockSize);
            return new SeekPoints(start, start);
        }

        long clampedTimeUs = MathUtils.clamp(timeUs, 0, durationUs);

        double percent = (clampedTimeUs * 100.0d) / (double) durationUs;

        double lowerPercent;

        if (percent <= 0.0d) {
            lowerPercent = 0d;
        } else if (percent >= 100.0d) {
            lowerPercent = 256d;
        } else {
            final int lowerIndex = (int) percent;
            lowerPercent = seekTable[lowerIndex];
            final double upperPercent = (
                    lowerIndex == 99 ? 256d : seekTable[lowerIndex + 1]
            );

            // interpolate between point A and B
            final double fraction = percent - (double) (lowerIndex);
            lowerPercent = lowerPercent + fraction * (upperPercent - lowerPercent);
        }

        final long position = MathUtils.clamp(
                (long) Math.round((lowerPercent / 256.0d) * dataSize),
                blockSize,
                dataSize - 1
        );

        final SeekPoint point = new SeekPoint(clampedTimeUs, dataStart + position);
        return new SeekPoints(point, point);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getEndPosition() {
        return endPosition;
    }

    @Override
    public final int getAverageBitrate() {
        return bitrate;
    }

    @Override
    public final long getTimeUs(final long position) {
        final long realPosition = position - dataStart;

        if (!isSeekable() || realPosition <= blockSize) {
            return 0L;
        }

        double percent = (realPosition * 256d) / (double) dataSize;
        final int left = MathUtils.binarySearch(seekTable, (long) (percent), true);

        long timeUsNext = left * durationUs / 100;
        final long percentLeft = seekTable[left];
        final long timeUsRight = (
                left + 1) * durationUs / 100;
        final long percentRight;
        if (left == 99) {
            percentRight = 256;
        } else {
            percentRight = seekTable[left + 1];
        }
        // interpolate within [point A, point B] along with the specified percent dimension
        double pcntInAB = percentLeft == percentRight ? 0d : (percent - percentLeft) / (double) (percentRight - percentLeft);
        long approxTimeUs = Math.round(pcntInAB * (timeUsRight - timeUsNext));
        timeUsNext += approxTimeUs;

        return timeUsNext;
    }
}

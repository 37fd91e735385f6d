/*
 * A playlist segment record that adds two flags, isEncrypted and isLastSegment, to the segment
 * data held by PlaylistSegmentBase.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

public final class DrmSegmentInfo extends PlaylistSegmentBase {
    public final boolean isEncrypted;
    public final boolean isLastSegment;

    public DrmSegmentInfo(
            String url,
            PlaylistSegment initSegment,
            long durationUs,
            int relativeDiscontinuitySequence,
            long relativeStartTimeUs,
            DrmInitData drmInitData,
            String fullSegmentEncryptionKeyUri,
            String encryptionIV,
            long byteRangeOffset,
            long byteRangeLength,
            boolean hasGapTag,
            boolean isEncrypted,
            boolean isLastSegment) {
        // The first eleven arguments are passed through to the base unchanged and in the same
        // order; only the two flags are stored here, and both are final.
        super(
                url,
                initSegment,
                durationUs,
                relativeDiscontinuitySequence,
                relativeStartTimeUs,
                drmInitData,
                fullSegmentEncryptionKeyUri,
                encryptionIV,
                byteRangeOffset,
                byteRangeLength,
                hasGapTag);
        this.isEncrypted = isEncrypted;
        this.isLastSegment = isLastSegment;
    }
}

/*
 * Describes an audio encoding together with the channel layouts it can play and the largest
 * channel count among them. One constructor derives that maximum from a set of channel masks. The
 * other takes the count directly and leaves the mask set null, and getMaxChannelCount treats that
 * null as the cue to ask the platform instead. DEFAULT_PROFILE is built once at class load: on API
 * 33 and later it uses the mask-set form, and on earlier levels the fixed-count form. equals and
 * hashCode cover all three fields.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfileInfo {

    /**
     * Assigned only in the static block below, so its shape depends on the API level of the
     * running device.
     */
    public static final AudioProfileInfo DEFAULT_PROFILE;
    public final int format;
    public final MaskSet channelMasks;
    public final int maxChannelCount;

    public AudioProfileInfo(int format, Set channelMasks) {
        this.format = format;
        this.channelMasks = MaskSet.from((Set) channelMasks);
        // An empty mask set leaves the maximum at 0.
        int maxChannelCount = 0;
        Iterator iter = this.channelMasks.elementIterator();
        while(iter.hasNext()) {
            int mask = ((Integer)iter.next());
            // A mask's set-bit count is its channel count; for example, masks with 1, 2 and 6 bits
            // set give a maximum of 6.
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(mask));
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfileInfo(int i, int i2) {
        this.format = i;
        this.maxChannelCount = i2;
        // A null mask set marks this profile as count-only, and getMaxChannelCount branches on it.
        this.channelMasks = null;
    }

    static {
        AudioProfileInfo profile;
        if (Build.VERSION.SDK_INT >= 33) {
            MaskSetBuilder builder = new MaskSetBuilder(4);

            // Collects the masks for 1 through 10 channels; the builder's initial size of 4 only
            // sets its starting capacity.
            for(int count = 1; count <= 10; ++count) {
                builder.add(Constants.channelMaskForCount(count));
            }

            profile = new AudioProfileInfo(2, builder.build());
        } else {
            profile = new AudioProfileInfo(2, 10);
        }

        DEFAULT_PROFILE = profile;
    }

    public int getMaxChannelCount(int i, AudioAttributesWrapper audioAttributes) {
        // With known masks the precomputed maximum is returned, and the sample rate and attributes
        // are ignored.
        if (this.channelMasks != null) {
            return this.maxChannelCount;
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                // Tries counts from 10 downward and returns the first one whose mask is nonzero
                // and reported as directly playable at this encoding and sample rate. The result
                // is the highest such count, or 0 when none qualifies.
                for (int i3 = 10; i3 > 0; --i3) {
                    int itemAt = Constants.channelMaskForCount(i3);
                    if (itemAt != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(this.format).setSampleRate(i).setChannelMask(itemAt).build(), audioAttributes.toPlatform())) {
                        return i3;
                    }
                }
            } else {
                // Before API 29 the answer comes from a per-encoding table, with 0 for an encoding
                // it lacks. Neither path for a count-only profile reads its stored
                // maxChannelCount.
                Object value = EncodingTables.maxChannelsByEncoding.get(this.format);
                return (Integer) (value != null ? value : 0);
            }
            return 0;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AudioProfileInfo)) {
            return false;
        } else {
            AudioProfileInfo other = (AudioProfileInfo)obj;
            return this.format == other.format && this.maxChannelCount == other.maxChannelCount && Objects.equals(this.channelMasks, other.channelMasks);
        }
    }

    @Override
    public final int hashCode() {
        MaskSet masks = this.channelMasks;
        int masksHash = 0;
        if (masks != null) {
            masksHash = masks.hashCode();
        }
        // A null mask set contributes 0, matching Objects.equals treating two nulls as equal.
        return (this.format * 31 + this.maxChannelCount) * 31 + masksHash;
    }

    @Override
    public final String toString() {
        String masksText = String.valueOf(this.channelMasks);
        int format = this.format;
        int maxChannelCount = this.maxChannelCount;
        // Sizes the builder to the sum of the parts' lengths plus one, so appending does not have
        // to grow it.
        StringBuilder builder = new StringBuilder(Strings2.sum(String.valueOf(format).length(), 38, String.valueOf(maxChannelCount).length(), 15, masksText.length()) + 1);
        Strings2.appendLabeledPair(format, maxChannelCount, "AudioProfile[format=", ", maxChannelCount=", builder);
        return Strings2.appendAndToString(builder, ", channelMasks=", masksText, "]");
    }

}

/*
 * Pairs a settable array of MediaCodecInfo entries with an int flag that is 1 when any of the
 * three booleans is true and 0 otherwise, whatever the type byte.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class CodecInfoHolder {
    public MediaCodecInfo[] codecInfos;
    public final int flags;

    public CodecInfoHolder(boolean closed, boolean unlimited, boolean emitNull, byte activityType) {
        switch (activityType) {
            case 1:
                this.flags = (closed || unlimited || emitNull) ? 1 : 0;
                return;
            default:
                this.flags = (closed || unlimited || emitNull) ? 1 : 0;
                return;
        }
    }
}

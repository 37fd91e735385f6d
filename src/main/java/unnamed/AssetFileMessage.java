/*
 * Builds a log message on demand: invoke returns text naming the source and destination asset
 * URIs, worded as a failed copy when kind is 0 and as a completed move for any other kind.
 */
package unnamed;

import android.net.Uri;

public final class AssetFileMessage implements ComposeLambda2 {
    public final byte kind;
    public final Uri source;
    public final Uri destination;

    public AssetFileMessage(Uri source, Uri destination, byte kind) {
        this.kind = kind;
        this.source = source;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Uri destination = this.destination;
        Uri source = this.source;
        // Only 0 selects the failure text; every other byte value, negatives included, gives the
        // move text.
        switch (kind) {
            case 0:
                return "Failed to copy asset file from '" + source + "" + destination + "'";
            default:
                return "Moved asset file from '" + source + "" + destination + "'";
        }
    }
}

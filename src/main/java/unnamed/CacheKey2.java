/*
 * A value key made of a context, an image request, a packed long colour and a style descriptor,
 * with equals and hashCode both covering all four fields.
 */
package unnamed;

import android.content.Context;

public final class CacheKey2 {

    public final Context context;

    public final ImageRequestSpec request;

    public final long color;

    public final DefaultStyle2 descriptor;

    public CacheKey2(Context context, ImageRequestSpec request, long color, DefaultStyle2 descriptor) {
        this.context = context;
        this.request = request;
        this.color = color;
        this.descriptor = descriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = null;
        boolean same = false;
        if (obj != null) {
            cls = obj.getClass();
        }
        // A null obj leaves cls null, so this exact-class check also rejects null, and only
        // CacheKey2 instances get past it.
        if (!CacheKey2.class.equals(cls)) {
            return false;
        }
        CacheKey2 other = (CacheKey2) obj;
        if (PayloadUtils.objectsEqual(this.context, other.context) && PayloadUtils.objectsEqual(this.request, other.request)) {
            // reading the marker makes sure Color2 is initialised
            int i = Color2.initMarker;
            if (DurationValue.areEqual(this.color, other.color) && this.descriptor.equals(other.descriptor)) {
                same = true;
            }
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Follows the usual multiply-by-31 pattern over context and request, folds in the colour
        // through combineLong, then adds the descriptor's hash, using the same four fields that
        // equals compares.
        int n = (this.request.hashCode() + this.context.hashCode() * 31) * 31;
        // reading the marker makes sure Color2 is initialised
        int i = Color2.initMarker;
        int combined = HashUtils.combineLong(n, 31, this.color);
        return this.descriptor.hashCode() + combined;
    }
}

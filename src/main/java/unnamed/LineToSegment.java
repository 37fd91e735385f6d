/*
 * Appends a line in untransformed coordinates: the path is mapped through the inverse of
 * transform, extended, then transformed back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineToSegment extends PathOperation {
    public float x;
    public float y;

    @Override
    public final void applyTo(final Matrix transform, final Path path) {
        // The inherited matrix is scratch storage for the inverse and is overwritten on each call.
        final Matrix inverse = super.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.x, this.y);
        path.transform(transform);
    }
}

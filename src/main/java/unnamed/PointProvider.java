/*
 * A contract that returns a point for a given integer index.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF getPointAt(int i);
}

/*
 * Value class pairing bs0 bounds with a density; the Rect constructor wraps the Rect in a new bs0
 * first. equals requires exactly this class, bounds equal per v55.d and an identical density by
 * ==. hashCode is 31 times the bounds hash plus the density's hash, so equal objects hash alike.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics {

    public final bs0 _bounds;
    public final float density;

    public WindowMetrics(Rect rect, float density) {
        this(new bs0(rect), density);
    }

    public WindowMetrics(bs0 bounds, float density) {
        this._bounds = bounds;
        this.density = density;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!WindowMetrics.class.equals(obj != null ? obj.getClass() : null)) {
            return false;
        }
        obj.getClass();
        WindowMetrics that = (WindowMetrics) obj;
        if (!v55.d(this._bounds, that._bounds)) {
            return false;
        }
        return this.density == that.density;

    }

    @Override
    public int hashCode() {
        int result = this._bounds.hashCode();
        return (31 * result) + Float.hashCode(this.density);
    }

    @Override
    public String toString() {
        return "WindowMetrics(_bounds=" + this._bounds + ", density=" + this.density + ")";
    }
}

/*
 * Value object for moving to a point; equality, hashing and text form all come from its two
 * coordinates.
 */
package unnamed;

public final class MoveToSegment extends PathSegment {
    public final float x;
    public final float y;

    public MoveToSegment(final float x, final float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoveToSegment)) {
            return false;
        }
        final MoveToSegment moveToSegment = (MoveToSegment)o;
        // Float.compare treats NaN as equal to itself and keeps 0.0 and -0.0 distinct, which
        // matches Float.hashCode, so equal segments hash alike.
        if (Float.compare(this.x, moveToSegment.x) != 0) {
            return false;
        }
        return Float.compare(this.y, moveToSegment.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + this.x + ", y=" + this.y + ')';
    }
}

/*
 * Immutable value describing a hinge or fold: its bounds plus four boolean traits for flatness,
 * orientation, separation and occlusion. equals, hashCode and toString cover all five fields, so
 * two infos with equal bounds and the same four flags are interchangeable as map keys.
 */
package unnamed;

public final class HingeInfo {
    public final FocusContext bounds;
    public final boolean isFlat;
    public final boolean isVertical;
    public final boolean isSeparating;
    public final boolean isOccluding;

    public HingeInfo(FocusContext bounds, boolean isFlat, boolean isVertical, boolean isSeparating, boolean isOccluding) {
        this.bounds = bounds;
        this.isFlat = isFlat;
        this.isVertical = isVertical;
        this.isSeparating = isSeparating;
        this.isOccluding = isOccluding;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof HingeInfo)) {
            return false;
        }
        HingeInfo other = (HingeInfo) object0;
        // bounds is compared with its own equals and must be non-null; the booleans are compared
        // directly.
        if(!this.bounds.equals(other.bounds)) {
            return false;
        }
        if(this.isFlat != other.isFlat) {
            return false;
        }
        if(this.isVertical != other.isVertical) {
            return false;
        }
        if(this.isSeparating != other.isSeparating) {
            return false;
        }
        return this.isOccluding == other.isOccluding;
    }

    @Override
    public final int hashCode() {
        // Bounds' hash times 31 is folded through HashCodes.mixBoolean for isFlat, isVertical and
        // isSeparating in turn, with isOccluding's hash added last, the same field order equals
        // uses.
        return Boolean.hashCode(this.isOccluding) + HashCodes.mixBoolean(HashCodes.mixBoolean(HashCodes.mixBoolean(this.bounds.hashCode() * 31, 31, this.isFlat), 31, this.isVertical), 31, this.isSeparating);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("HingeInfo(bounds=");
        stringBuilder.append(this.bounds);
        stringBuilder.append(", isFlat=");
        stringBuilder.append(this.isFlat);
        stringBuilder.append(", isVertical=");
        stringBuilder.append(this.isVertical);
        stringBuilder.append(", isSeparating=");
        stringBuilder.append(this.isSeparating);
        stringBuilder.append(", isOccluding=");
        // The closing parenthesis and isOccluding are appended by the helper, giving text such as
        // "HingeInfo(bounds=…, isFlat=true, …, isOccluding=false)".
        return GeneratedSupport.appendAndClose(")", stringBuilder, this.isOccluding);
    }
}

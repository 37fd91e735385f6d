/*
 * Value type describing a font by resource id, weight and style, with equality and hashing over
 * all three fields.
 */
package unnamed;

public final class FontResource {
    public final int resId;
    public final FontWeight weight;

    public FontResource(int i, FontWeight fontWeight, FontStyle fontStyle) {
        this.resId = i;
        this.weight = fontWeight;
        this.style = fontStyle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontResource)) {
            return false;
        }
        FontResource fontResource = (FontResource) obj;
        // Ids are compared first. Weight goes through PayloadUtils.objectsEqual, but style.equals
        // is called directly, so style must be non-null on this instance.
        if (this.resId != fontResource.resId) {
            return false;
        }
        return PayloadUtils.objectsEqual(this.weight, fontResource.weight) && this.style.equals(fontResource.style);
    }

    public final int hashCode() {
        // Reads weight.value and style.value, so neither field may be null when the object is
        // hashed or stored in a hash-based collection.
        return this.style.value.hashCode() + IndentKt.mix(0, IndentKt.mix(0, ((this.resId * 31) + this.weight.value) * 31, 31), 31);
    }

    public final String toString() {
        return "ResourceFont(resId=" + this.resId + ", weight=" + this.weight + ", style=Normal, loadingStrategy=Blocking)";
    }

    public final FontStyle style;
}

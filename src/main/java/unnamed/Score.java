/*
 * Immutable score field made of an identifier, an optional integer value and a field type, with
 * value equality over all three. Its kind is fixed to FieldKind.SCORE through the superclass
 * constructor.
 */
package unnamed;

public final class Score extends ToggleBase {
    public final String identifier;
    public final Integer originalValue;
    public final InstantResult fieldType;

    public Score(String str, Integer num, InstantResult i) {
        super(FieldKind.SCORE);
        // Rejects a null identifier with NullPointerException; originalValue may be null.
        str.getClass();
        this.identifier = str;
        this.originalValue = num;
        this.fieldType = i;
    }

    @Override
    public final ParcelReader getFieldType() {
        return fieldType;
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final Object getOriginalValue() {
        return originalValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Score)) {
            return false;
        }
        // Identifier and value are compared through PayloadUtils.objectsEqual, while fieldType is
        // compared with its own equals, so fieldType must be non-null.
        Score other = (Score)obj;
        return PayloadUtils.objectsEqual(identifier, other.identifier)
                && PayloadUtils.objectsEqual(originalValue, other.originalValue)
                && fieldType.equals(other.fieldType);
    }

    @Override
    public final int hashCode() {
        // The hash combines the three parts with multiplier 31 and counts a null value as 0. For
        // example, identifier hash 2, value 5 and type hash 1 give (2*31+5)*31+1 = 2078.
        int hashCode = identifier.hashCode() * 31;
        Integer num = originalValue;
        return ((hashCode + (num == null ? 0 : num.hashCode())) * 31) + fieldType.hashCode();
    }

    @Override
    public final String toString() {
        return "Score(identifier=" + identifier + ", originalValue=" + originalValue + ", fieldType=" + fieldType + ")";
    }
}

/*
 * Value type for an array type built from an element key and a nesting depth. Equality and hashing
 * use both fields. The string form wraps the element once in kotlin/Array<...> for each rank
 * level.
 */
package unnamed;

public final class ArrayType {
    public final FeatureKey elementType;
    public final int rank;

    public ArrayType(FeatureKey elementType, int rank) {
        this.elementType = elementType;
        this.rank = rank;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ArrayType) {
                if (this.elementType.equals(((ArrayType) other).elementType) && this.rank == ((ArrayType) other).rank) {
                    return true;
                }
            } else {
                return false;
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int v = this.elementType.hashCode();
        return v * 31 + Integer.hashCode(this.rank);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // Opens one kotlin/Array< per rank level and closes the same number after the element, so
        // rank 2 with an element printing as E gives kotlin/Array<kotlin/Array<E>>, and rank 0
        // gives just E.
        for (int i = 0; i < this.rank; ++i) {
            sb.append("kotlin/Array<");
        }

        sb.append(this.elementType);
        for (int i = 0; i < this.rank; ++i) {
            sb.append(">");
        }

        String sb2 = sb.toString();
        return sb2;
    }
}

/*
 * Narrows the inherited equality so that only another StrictTypeEquality can be equal.
 */
package unnamed;

public final class StrictTypeEquality extends TypeEquality {
    
    @Override
    public final boolean equals(Object o) {
        return o instanceof StrictTypeEquality && super.equals(o);
    }
}

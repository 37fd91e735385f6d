/*
 * Holds no state: every instance equals every other, and all instances share the hash code 1.
 */
package unnamed;

public final class EqualityToken
{
    @Override
    public final boolean equals(final Object o) {
        return o instanceof EqualityToken && true;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }
}

/*
 * Accepts every non-null String; a null or non-String argument throws instead of returning false.
 */
package unnamed;

public final class NonNullStringPredicate implements ObjectPredicate {
    @Override
    public final boolean apply(Object obj) {
        ((String) obj).getClass();
        return true;
    }
}

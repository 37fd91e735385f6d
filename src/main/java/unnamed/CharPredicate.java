/*
 * Adapts char matching to zza by unboxing a Character; by default nothing matches.
 */
package unnamed;

public abstract class CharPredicate implements k2f {
    public
    boolean matchesChar(char aChar) {
        return false;
    }

    @Override
    public final boolean zza(Object elem) {
        return matchesChar((Character) elem);
    }

}

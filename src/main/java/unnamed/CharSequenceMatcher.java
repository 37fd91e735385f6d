/*
 * Treats a sequence as special when Logger3.isStyled accepts it or when it is a TextFutures
 * instance; anything else is not.
 */
package unnamed;

public final class CharSequenceMatcher extends ValueDispatcher2 {
    @Override
    public final boolean isSpecialSequence(CharSequence sequence) {
        if (Logger3.isStyled(sequence)) {
            return true;
        }
        if (sequence instanceof TextFutures) {
            return true;
        }
        return false;
    }

    public CharSequenceMatcher(byte kind) {
        super(kind);
    }
}

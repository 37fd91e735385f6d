/*
 * Finds successive match positions in a CharSequence for MatchIteratorBase, either by testing each
 * char against a CharPredicate (kind 0) or by running a regex Matcher (other kinds). On the
 * Matcher path, findIndexFrom must run before nextPosition, because nextPosition reads the end of
 * the last find.
 */
package unnamed;

import java.util.regex.Matcher;

public final class CharMatchIterator extends MatchIteratorBase {
    public final Object matcherOrPredicate;
    public final byte kind;

    public CharMatchIterator(MatchSource matchSource, CharSequence charSequence, Object obj, byte b) {
        super(matchSource, charSequence);
        this.kind = b;
        this.matcherOrPredicate = obj;
    }

    @Override // unnamed.MatchIteratorBase
    public final int findIndexFrom(int i) {
        byte b = this.kind;
        Object obj = this.matcherOrPredicate;
        if (b != 0) {
            Matcher matcher = (Matcher) ((MatcherHolder) obj).matcher;
            // find(i) resets the matcher and searches from i; for example, the pattern ", " on "a,
            // b" from 0 gives start 1 and end 3.
            if (!matcher.find(i)) {
                return -1;
            }
            return matcher.start();
        }
        CharSequence charSequence = this.sequence;
        int length = charSequence.length();
        // i is checked against the length before the scan; at i == length the loop doesn't run and
        // -1 is returned.
        Preconditions.checkPositionIndex(i, length);
        while (i < length) {
            if (((CharPredicate) obj).matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override // unnamed.MatchIteratorBase
    public final int nextPosition(int i) {
        switch (this.kind) {
            case 0:
                // A predicate match covers a single char, so the next search starts right after
                // it; a match at 1 continues from 2.
                return i + 1;
            default:
                return ((Matcher) ((MatcherHolder) this.matcherOrPredicate).matcher).end();
        }
    }
}

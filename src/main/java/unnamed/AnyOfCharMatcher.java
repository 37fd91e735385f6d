/*
 * Matches a character equal to either of two fixed characters.
 */
package unnamed;

public final class AnyOfCharMatcher extends CharMatcherBase {
    public final char first;
    public final char second;

    public AnyOfCharMatcher(char c, char c2) {
        this.first = c;
        this.second = c2;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.first || c == this.second;
    }

    @Override
    public final String toString() {
        // Both characters pass through showCharacter and are joined inside one pair of quotes in
        // the anyOf form.
        return "CharMatcher.anyOf(\"" + CharMatchers.showCharacter(this.first) + CharMatchers.showCharacter(this.second) + "\")";
    }
}

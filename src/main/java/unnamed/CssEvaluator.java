/*
 * Implements several selector tests in one SelectorEvaluator class, chosen by the byte kind, and
 * stores the selector argument in value. The parsing constructor lowercases the argument, and for
 * kinds 4 and 5 it first passes the argument through PooledStrings.appendNormalized. cost()
 * returns a weight for each kind, falling back to the superclass. toString() renders the selector
 * in CSS-like syntax.
 */
package unnamed;

public final class CssEvaluator extends SelectorEvaluator {
    public final byte kind;
    public final String value;

    /**
     * Stores value exactly as given, with no lowercasing or normalising.
     */
    public CssEvaluator(byte kind, String value, boolean flag) {
        this.kind = kind;
        this.value = value;
    }

    public CssEvaluator(String text, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.value = MediaUtils.toLowerCaseOrEmpty(text);
                break;
            case 4:
                {
                    // Borrows a pooled builder, and release() returns the builder's text so it can
                    // be lowercased.
                    StringBuilder builder = PooledStrings.acquire();
                    PooledStrings.appendNormalized(text, builder, false);
                    this.value = MediaUtils.toLowerCaseOrEmpty(PooledStrings.release(builder));
                    break;
                }
            case 5:
                {
                    StringBuilder builder = PooledStrings.acquire();
                    PooledStrings.appendNormalized(text, builder, false);
                    this.value = MediaUtils.toLowerCaseOrEmpty(PooledStrings.release(builder));
                    break;
                }
            default:
                this.value = MediaUtils.toLowerCaseOrEmpty(text);
                break;
        }
    }

    @Override
    public int cost() {
        // Kinds 3, 4 and 6, and any kind above 9, use the superclass cost.
        switch (kind) {
            case 0:
                return 2;
            case 1:
                return 6;
            case 2:
                return 8;
            case 5:
                return 10;
            case 7:
                return 10;
            case 8:
                return 2;
            case 9:
                return 1;
            default:
                return super.cost();
        }
    }

    @Override
    public final String toString() {
        byte kind = this.kind;
        String value = this.value;
        // Example: kind 2 with value "note" renders ".note". Kind 9 prints the value bare, and any
        // kind not listed, including 11 and above, renders as "value|*".
        switch (kind) {
            case 0:
                return sk3.o("[", value, "]");
            case 1:
                return sk3.o("[^", value, "]");
            case 2:
                return w22.l(".", value);
            case 3:
                return sk3.o(":containsData(", value, ")");
            case 4:
                return sk3.o(":containsOwn(", value, ")");
            case 5:
                return sk3.o(":contains(", value, ")");
            case 6:
                return sk3.o(":containsWholeOwnText(", value, ")");
            case 7:
                return sk3.o(":containsWholeText(", value, ")");
            case 8:
                return "#".concat(value);
            case 9:
                return "" + value;
            case 10:
                return "*|".concat(value);
            default:
                return value.concat("|*");
        }
    }
}

/*
 * Builds the pending-state text of a future from a completer it reaches through CompleterHolder's
 * reference.
 */
package unnamed;

public final class PendingCompleterString extends AbstractFutureBase {
    public final CompleterHolder completerHolder;

    public PendingCompleterString(CompleterHolder completerHolder) {
        this.completerHolder = completerHolder;
    }

    @Override
    public final String pendingToString() {
        CompleterRef completer = (CompleterRef)this.completerHolder.reference.get();
        // When the reference yields null, a fixed message replaces the tag; otherwise
        // String.valueOf prints a null tag as "null".
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        } else {
            return sk3.o("tag=[", String.valueOf(completer.tag), "]");
        }
    }
}

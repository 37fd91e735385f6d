/*
 * Adds no behaviour; the AdaptedMessage goes straight to the FieldAdapter constructor.
 */
package unnamed;

public final class WrappedFieldAdapter extends FieldAdapter {
    public WrappedFieldAdapter(AdaptedMessage adaptedMessage) {
        super(adaptedMessage);
    }
}

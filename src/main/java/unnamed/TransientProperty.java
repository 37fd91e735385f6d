/*
 * Event handler for a FlexibleType that prints as "{Transient} : " followed by its type.
 */
package unnamed;

public final class TransientProperty extends AbstractEventHandler {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{Transient} : ");
        sb.append(this.getType());
        return sb.toString();
    }

    public TransientProperty(FlexibleType flexibleType) {
        super(flexibleType);
    }
}

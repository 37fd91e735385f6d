/*
 * Final ValueHolderBase that only forwards its HeldValue to the superclass constructor.
 */
package unnamed;

public final class WrappedValueHolder extends ValueHolderBase {
    public WrappedValueHolder(HeldValue outerValue) {
        super(outerValue);
    }
}

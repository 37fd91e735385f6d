/*
 * Passes its three constructor arguments unchanged to PrimitiveWrapper.
 */
package unnamed;

public final class TypedKey extends PrimitiveWrapper {

    public TypedKey(String keyTypeUrl, int outputPrimitiveClass, Class inputPrimitiveClass) {
        super(keyTypeUrl, outputPrimitiveClass, inputPrimitiveClass);
    }

}

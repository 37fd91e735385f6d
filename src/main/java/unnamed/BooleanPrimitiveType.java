/*
 * Defines one shared Boolean primitive type, built from the name "Boolean" and a factory action.
 */
package unnamed;

public final class BooleanPrimitiveType extends PrimitiveTypeBase {
    public static final BooleanPrimitiveType BOOLEAN = new BooleanPrimitiveType("Boolean", PrimitiveTypeFactories.BOOLEAN);

    public BooleanPrimitiveType(String value, Action block) {
        super(value, block);
    }
}

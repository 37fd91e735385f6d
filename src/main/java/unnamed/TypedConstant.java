/*
 * Nine shared FlowBuilder constants, each built with variant 18 but each a separate object, so
 * nothing in the shown code sets them apart except identity.
 */
package unnamed;

/** Nine distinct instances, all built with variant 18. */
public final class TypedConstant extends FlowBuilder {
    public static final TypedConstant FIRST = new TypedConstant((byte) 18);
    public static final TypedConstant SECOND = new TypedConstant((byte) 18);
    public static final TypedConstant THIRD = new TypedConstant((byte) 18);
    public static final TypedConstant FOURTH = new TypedConstant((byte) 18);
    public static final TypedConstant FIFTH = new TypedConstant((byte) 18);
    public static final TypedConstant SIXTH = new TypedConstant((byte) 18);
    public static final TypedConstant SEVENTH = new TypedConstant((byte) 18);
    public static final TypedConstant EIGHTH = new TypedConstant((byte) 18);
    public static final TypedConstant NINTH = new TypedConstant((byte) 18);

    /**
     * Passes the variant straight to FlowBuilder.
     */
    public TypedConstant(byte variant) {
        super(variant);
    }
}

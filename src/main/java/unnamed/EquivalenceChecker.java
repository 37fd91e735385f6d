/*
 * Compares two type handles under a fixed default configuration. It checks either through the
 * shared equality rules directly, or by first asking the type system's optional equality override.
 * Each call builds a fresh evaluation context, and the two methods differ in that context's first
 * flag.
 */
package unnamed;

public final class EquivalenceChecker implements TypeEquivalence {
    public final ContentPresenter config;
    public final TypeCache cache;

    public EquivalenceChecker() {
        ContentPresenter config = ContentPresenter.DEFAULT;
        this.config = config;
        this.cache = new TypeCache(TypeCache.DEFAULT);
    }

    public final boolean areEquivalent(TypeHandle a, TypeHandle b) {
        // getClass is called only to throw NullPointerException early on a null handle.
        a.getClass();
        b.getClass();
        return TypeEqualityRules.areEqual(ViewDrawableUtils.createContext(false, null, this.config, 6), a.toValue(), b.toValue());
    }

    public final boolean areEquivalentWithOverride(TypeHandle a, TypeHandle b) {
        a.getClass();
        b.getClass();
        Boolean bool = null;
        EvalContext eval = ViewDrawableUtils.createContext(true, null, this.config, 6);
        TypeSystemRules typeSystemContext = eval.typeSystem;
        TypeValue typeA = a.toValue();
        TypeValue typeB = b.toValue();

        // Identical values return true before the override is consulted at all.
        if (typeA == typeB) return true;

        BinaryFunction override = typeSystemContext.getEqualityOverride();

        if (override != null) {
            bool = (Boolean) override.invoke(typeA, typeB);
        }

        // Falls back to the general rules when there is no override or when the override returns
        // null.
        return (bool != null ? bool.booleanValue() : TypeEqualityRules.INSTANCE.checkEqual(eval, typeSystemContext, typeA, typeB));
    }
}

/*
 * A binary function that takes a positional index and a TypeProjectionSpec and builds a
 * TypeProjection. It resolves the spec's type and variance separately through TypeConversions,
 * using the class loader and entry map held here. The resulting projection may carry a null type,
 * a null variance, or both.
 */
package unnamed;

/**
 * Converts an indexed projection into a TypeProjection; the star projection
 * maps straight to TypeProjection.STAR.
 */
public final class MetadataDecoderFunction implements BinaryFunction {
    public final ClassLoader classLoader;
    public final ScopedEntryMap entryMap;
    public final LazyInvokable invokable;
    public final ValueHolder5 valueHolder;

    public MetadataDecoderFunction(ClassLoader classLoader, ScopedEntryMap entryMap, LazyInvokable invokable, ValueHolder5 valueHolder) {
        this.classLoader = classLoader;
        this.entryMap = entryMap;
        this.invokable = invokable;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument is the position of the projection, and it is used only to key the
        // IndexedTypeProvider below.
        int index = ((Number) first).intValue();
        TypeProjectionSpec projection = (TypeProjectionSpec) second;
        if (projection.equals(TypeProjectionSpec.STAR)) {
            return TypeProjection.STAR;
        }
        TypeSpec type = projection.type;
        TypeBase resolvedType;
        if (type != null) {
            // A provider for the type at this index is built only when invokable is non-null, and
            // otherwise toType receives null. The true flag is passed to toType unchanged.
            resolvedType = TypeConversions.toType(type, this.classLoader, this.entryMap, true, this.invokable == null ? null : new IndexedTypeProvider((byte) 0, index, new ValueSupplier((byte) 7, this.valueHolder)));
        } else {
            // A spec without a type yields a projection whose type is null.
            resolvedType = null;
        }
        VarianceSpec variance = projection.variance;
        // A missing variance likewise stays null rather than falling back to a default.
        ProjectionVariance resolvedVariance = variance != null ? TypeConversions.toVariance(variance) : null;
        return new TypeProjection(resolvedType, resolvedVariance);
    }
}

/*
 * Type built from a lower and an upper bound. Arguments, annotations, nullability checks, the
 * flexible class and the classifier are all taken from the lower bound. The upper bound matters
 * only for nullability changes and getAbbreviatedType. makeNullable and withNullability apply the
 * change to both bounds and collapse to a single type when the results are equal. A new pair keeps
 * the stub flag.
 */
package unnamed;

import java.util.List;

public final class FlexibleType extends TypeBase {
    public final TypeBase lowerBound;
    public final TypeBase upperBound;
    public final boolean stubType;

    public FlexibleType(TypeBase lowerBound, TypeBase upperBound, boolean stubType,
                        ComposeLambda2 annotations) {
        super(annotations);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.stubType = stubType;
    }

    @Override
    public final LazyValue annotationsValue() {
        return lowerBound.annotationsValue();
    }

    @Override
    public final List getArguments() {
        return lowerBound.getArguments();
    }

    @Override
    public final Classifier getClassifier() {
        Classifier classifier = lowerBound.getClassifier();
        // A KClass classifier from the lower bound is swapped for what the factory returns for its
        // Java class; other classifiers pass through unchanged.
        if (classifier instanceof KClass) {
            classifier = TypeFactoryHolder.factory.getSerializer(ViewVisibility.javaClassOf((KClass) classifier));
        }

        return classifier;
    }

    @Override
    public final KClass getFlexible() {
        return this.lowerBound.getFlexible();
    }

    @Override
    public final boolean isNullable() {
        return this.lowerBound.isNullable();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        // Always null here, so callers get no descriptor from this type.
        return null;
    }

    @Override
    public final boolean isDynamic() {
        return false;
    }

    @Override
    public final boolean isError() {
        return false;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final boolean isStubType() {
        return this.stubType;
    }

    /**
     * Returns the lower bound, while getAbbreviatedType below returns the upper bound.
     */
    @Override
    public final TypeBase getAbbreviation() {
        return this.lowerBound;
    }

    @Override
    public final TypeBase makeNullable(boolean z) {
        TypeBase makeNullable = this.lowerBound.makeNullable(z);
        TypeBase makeNullable2 = this.upperBound.makeNullable(z);
        // If the two changed bounds are equal, nothing separates them any more, so that single
        // type is returned. Otherwise a new pair is built that keeps the stub flag and passes null
        // annotations.
        return makeNullable.equals(makeNullable2) ? makeNullable : new FlexibleType(makeNullable, makeNullable2, this.stubType, null);
    }

    @Override
    public final TypeBase withNullability(boolean z) {
        TypeBase withNullability = this.lowerBound.withNullability(z);
        TypeBase withNullability2 = this.upperBound.withNullability(z);
        return withNullability.equals(withNullability2) ? withNullability : new FlexibleType(withNullability, withNullability2, this.stubType, null);
    }

    @Override
    public final TypeBase getAbbreviatedType() {
        return this.upperBound;
    }
}

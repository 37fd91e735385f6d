/*
 * Abstract base for type objects. It keeps an annotations descriptor built from the constructor's
 * source and answers several type queries with fixed defaults: not a stub, not marked nullable, no
 * abbreviation, not dynamic, not an error. Equality uses a type-checker comparison, and the hash
 * combines classifier, arguments and nullability. Subclasses supply withNullability and the lazily
 * computed annotations.
 */
package unnamed;

import java.util.List;

public abstract class TypeBase implements Annotated, FeatureMarker, TypeMarker, TypedListContract, TypeDelegate {
    public final AnnotationsHolder typeDescriptor;

    public TypeBase(ComposeLambda2 annotationSource) {
        AnnotationsHolder direct = annotationSource instanceof AnnotationsHolder
                ? (AnnotationsHolder) annotationSource
                : null;

        // Sources that are not already holders get wrapped.
        AnnotationsHolder descriptor = null;
        // A null source leaves typeDescriptor null.
        if (direct == null) {
            if (annotationSource != null) {
                descriptor = DeepLinkDefaults.wrap(null, annotationSource);
            }
        } else {
            descriptor = direct;
        }
        this.typeDescriptor = descriptor;
    }

    public boolean isStubType() {
        return false;
    }

    public boolean isMarkedNullable() {
        return false;
    }

    public TypeBase getAbbreviation() {
        return null;
    }

    /**
     * makeNullable(false) returns this unchanged. true goes to the library-error helper, and the
     * null return is reached only if that helper returns.
     */
    public TypeBase makeNullable(boolean nullable) {
        if (!nullable) {
            return this;
        }

        ErrorAndInsetsHelper.throwLibraryErrorWithValue(
                this,
                "Definitely not null captured type is not supported yet: "
        );

        return null;
    }

    public abstract TypeBase withNullability(boolean nullable);

    public TypeBase getAbbreviatedType() {
        return null;
    }

    public TypeDelegate getDelegate() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Equality requires another TypeBase and is decided by the default type-checker context,
        // not by comparing fields directly.
        return other instanceof TypeBase
                && Helpers.typesEqual(TypeCheckerContexts.DEFAULT, this, (EvalInput) other);
    }

    public abstract LazyValue annotationsValue();

    @Override
    public final List getAnnotations() {
        // The lazy value is read and cast on each call, so annotationsValue must yield a List.
        return (List) annotationsValue().getValue();
    }

    @Override
    public int hashCode() {
        Classifier classifier = getClassifier();
        // Example: with a classifier hash of 2 and an arguments hash of 5, h3 is 2*31 + 5 = 67. If
        // not nullable, the result is 67*31 + Boolean.hashCode(false) = 2077 + 1237 = 3314. A null
        // classifier contributes 0.
        int classifierHash = (classifier != null ? classifier.hashCode() : 0) * 31;
        int h3 = classifierHash + getArguments().hashCode();
        return Boolean.hashCode(isNullable()) + (h3 * 31);
    }

    public FlexibleTypeInfo getFlexible() {
        return null;
    }

    @Override
    public String toString() {
        return SerializerDescriptor.render(this, false);
    }

    public boolean isDynamic() {
        return false;
    }

    public boolean isError() {
        return false;
    }
}

/*
 * Wraps a type parameter so it can appear under another declaration. Almost every query is
 * forwarded to the wrapped original, but the containing declaration is replaced, the index is
 * shifted by indexOffset, isReified always reports true and toString appends a marker.
 */
package unnamed;

import java.util.List;

public final class InnerCopyTypeParameter implements TypeParameterNode {
    public final DeclarationNode containingDeclaration;
    public final int indexOffset;
    public final TypeParameterNode original;

    /**
     * indexOffset is added to the original's index on every getIndex call. For example, an
     * original at index 1 with offset 2 reports 3.
     */
    public InnerCopyTypeParameter(TypeParameterNode original, DeclarationNode containingDeclaration, int indexOffset) {
        this.original = original;
        this.containingDeclaration = containingDeclaration;
        this.indexOffset = indexOffset;
    }

    /**
     * The visitor is run on the original, so it sees the wrapped parameter rather than this copy.
     */
    @Override
    public final Object accept(DeclarationVisitor declarationVisitor, Object obj) {
        return this.original.accept(declarationVisitor, obj);
    }

    @Override
    public final SimpleTypeRef getDefaultType() {
        SimpleTypeRef defaultType = this.original.getDefaultType();
        // The getClass() call only forces a NullPointerException if the original returned null, so
        // callers never receive null from this getter or from the similar getters below.
        defaultType.getClass();
        return defaultType;
    }

    @Override
    public final SourceInfo getSource() {
        return this.original.getOriginal();
    }

    @Override
    public final VarianceKind getVariance() {
        VarianceKind variance = this.original.getVariance();
        variance.getClass();
        return variance;
    }

    @Override
    public final DeclarationNode getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final TypeParameterNode getOriginal() {
        // Returns the wrapped parameter's own original rather than the wrapped parameter itself.
        return this.original.getOriginal();
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final boolean isCaptured() {
        return this.original.isCaptured();
    }

    @Override
    public final DecoderRef getName() {
        DecoderRef name = this.original.getName();
        name.getClass();
        return name;
    }

    @Override
    public final int getIndex() {
        return this.original.getIndex() + this.indexOffset;
    }

    @Override
    public final SupertypeCollection getSupertypes() {
        SupertypeCollection supertypes = this.original.getSupertypes();
        supertypes.getClass();
        return supertypes;
    }

    @Override
    public final List getUpperBounds() {
        List upperBounds = this.original.getUpperBounds();
        upperBounds.getClass();
        return upperBounds;
    }

    @Override
    public final boolean isReified() {
        return true;
    }

    @Override
    public final TypeDescriptor getTypeConstructor() {
        TypeDescriptor typeConstructor = this.original.getTypeConstructor();
        typeConstructor.getClass();
        return typeConstructor;
    }

    public final String toString() {
        return this.original + "[inner-copy]";
    }

    @Override
    public final BoundsType getBoundsAsType() {
        BoundsType boundsAsType = this.original.getBoundsAsType();
        boundsAsType.getClass();
        return boundsAsType;
    }
}

/*
 * Describes a class that could not be found and gives a fixed, minimal answer to every query. It
 * reports a final, plain class with default visibility, no annotations, empty member and static
 * scopes, no companion and no sealed subclasses. Only the name, the unresolved flag and the type
 * parameters vary. The constructor makes typeParameterCount invariant type parameters named by
 * their index, and a type constructor whose single supertype is Any from the module's built-ins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NotFoundClassDescriptor extends ClassDescriptorBase {
    public final boolean unresolved;
    public final ArrayList typeParameters;
    public final ClassTypeConstructor typeConstructor;

    @Override
    public final Modality getModality() {
        return Modality.FINAL;
    }

    @Override
    public final boolean isCompanion() {
        return false;
    }

    @Override
    public final List getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final Collection getSealedSubclasses() {
        return EmptyResult.INSTANCE;
    }

    @Override
    public final ClassKind getKind() {
        return ClassKind.CLASS;
    }

    @Override
    public final Annotations getAnnotations() {
        return EmptyAnnotations.INSTANCE;
    }

    @Override
    public final Visibility getVisibility() {
        return Visibilities.DEFAULT;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final ClassSource getUnsubstitutedMemberScope() {
        return EmptyClassSource.INSTANCE;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final ClassSource getStaticScope(ItemRequest kotlinTypeRefiner) {
        return EmptyClassSource.INSTANCE;
    }

    @Override
    public final TypeDescriptor getTypeConstructor() {
        return this.typeConstructor;
    }

    @Override
    public final boolean isCompanionObject() {
        return false;
    }

    @Override
    public final boolean isData() {
        return false;
    }

    @Override
    public final ClassDescriptor getCompanionObject() {
        return null;
    }

    @Override
    public final boolean isUnresolved() {
        // The only flag taken from the constructor; every other flag query has a fixed answer.
        return this.unresolved;
    }

    @Override
    public final boolean isValue() {
        return false;
    }

    @Override
    public final InlineClassRepresentation getInlineClassRepresentation() {
        return null;
    }

    @Override
    public final boolean isSealed() {
        return false;
    }

    /**
     * For a class named Foo this gives "class Foo (not found)".
     */
    @Override
    public final String toString() {
        return "class " + getName() + " (not found)";
    }

    public NotFoundClassDescriptor(StorageManager module, DeclarationDescriptor containingDeclaration, DecoderRef name, boolean unresolved, int typeParameterCount) {
        super(module, containingDeclaration, name, SourceElement.NO_SOURCE);
        this.unresolved = unresolved;
        final IntRange indices = CommercialBase.until(0, typeParameterCount);
        // Presizes the list from the range, falling back to 10 when no size is known.
        int collectionSizeOrDefault = CollectionUtils.collectionSizeOrDefault(indices, 10);
        final ArrayList names = new ArrayList(collectionSizeOrDefault);
        Iterator iterator = indices.iterator();
        // Reads the hasNext field directly instead of calling hasNext(), which relies on the
        // iterator being an IntProgressionIterator.
        while (((IntProgressionIterator) iterator).hasNext) {
            int nextInt = ((IntIterator) iterator).nextInt();
            // Each index becomes a parameter whose name is the index in decimal, so index 1 is
            // named "1" and sits at position 1.
            DecoderRef name2 = DecoderRef.identifier(String.valueOf(nextInt));
            names.add(TypeParameterDescriptors.create(this, Variance.INVARIANT, name2, nextInt, module));
        }
        this.typeParameters = names;

        // Runs after typeParameters is assigned, so anything it reads through this sees the
        // finished list.
        List supertypes = DecoderHelpers.getAllTypeArguments(this);
        int initMarker = DescriptorUtilsInit.marker;
        ModuleDescriptor moduleDescriptor = DescriptorUtils.getModule(this);
        this.typeConstructor = new ClassTypeConstructor(this, supertypes, (Collection) CoroutineUtils2.setOf(moduleDescriptor.getBuiltIns().getAnyType()), module);
    }
}

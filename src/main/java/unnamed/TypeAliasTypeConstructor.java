/*
 * Type constructor for a type alias that answers TypeDescriptor queries from the alias descriptor.
 * Supertypes come from the aliased type's constructor, while parameters, declaration and name come
 * from the alias itself.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class TypeAliasTypeConstructor implements TypeDescriptor {

    public final TypeAliasDescriptor typeAliasDescriptor;

    public TypeAliasTypeConstructor(TypeAliasDescriptor typeAliasDescriptor) {
        this.typeAliasDescriptor = typeAliasDescriptor;
    }

    @Override // unnamed.TypeDescriptor
    public final Collection getSupertypes() {
        Collection supertypes = typeAliasDescriptor.getUnderlyingType().getConstructor().getSupertypes();
        // Throws NullPointerException if the underlying constructor returns no collection.
        supertypes.getClass();
        return supertypes;
    }

    @Override // unnamed.TypeDescriptor
    public final ClassifierDeclaration getDeclaration() {
        return DescriptorUtils.getDeclaration(typeAliasDescriptor);
    }

    @Override // unnamed.TypeDescriptor
    public final List getParameters() {
        TypeAliasDescriptor typeAliasDescriptor = this.typeAliasDescriptor;
        // The parameter list must be set on the descriptor before this is called; if it is null,
        // PayloadUtils.throwUninitialized is called with the field name.
        List list = typeAliasDescriptor.typeConstructorParameters;
        if (list != null) {
            return list;
        }
        PayloadUtils.throwUninitialized("typeConstructorParameters");
        throw null;
    }

    @Override // unnamed.TypeDescriptor
    public final String toString() {
        // For example, an alias named Foo prints as [typealias Foo].
        return "[typealias " + typeAliasDescriptor.getName().asString() + ']';
    }

    @Override // unnamed.TypeDescriptor
    public final DeclarationDescriptor getBuiltIns() {
        return typeAliasDescriptor;
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isDenotable() {
        return true;
    }
}

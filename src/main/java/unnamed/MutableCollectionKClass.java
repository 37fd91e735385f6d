/*
 * Wraps a DelegateKClass and passes most queries straight to it. Naming queries are answered from
 * a FeatureKey descriptor, and two others from lazy values built at construction. Equality and
 * hashing depend on the delegate alone, so the wrapper matches any WrappedKClass that unwraps to
 * an equal delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class MutableCollectionKClass
        implements KClass,
        WrappedKClass {
    public final DelegateKClass delegate;
    public final FeatureKey descriptor;
    public final LazyValue lazyMembers;
    public final LazyValue lazyTypeParameters;
    public final LazyValue lazySupertypes;

    public MutableCollectionKClass(DelegateKClass baseClass, FeatureKey descriptor) {
        this.delegate = baseClass;
        this.descriptor = descriptor;
        // Each lazy value is backed by a LazyMemberInit on this instance with tag 0, 1 or 2, and
        // all are made with SourceType.PUBLICATION.
        LazyMemberInit initializer = new LazyMemberInit(this, (byte) 0);
        SourceType source$type = SourceType.PUBLICATION;
        this.lazyMembers = JsonUtils.createDelegate(source$type, initializer);
        this.lazyTypeParameters = JsonUtils.createDelegate(source$type, new LazyMemberInit(this, (byte) 1));
        this.lazySupertypes = JsonUtils.createDelegate(source$type, new LazyMemberInit(this, (byte) 2));
    }

    @Override
    public final boolean isInstance(Object object) {
        return this.delegate.isInstance(object);
    }

    @Override
    public final Collection j() {
        return this.delegate.j();
    }

    @Override
    public final List a() {
        // Returns the tag-2 lazy value cast to a List.
        return (List)this.lazySupertypes.getValue();
    }

    @Override
    public final Collection d() {
        return this.delegate.d();
    }

    @Override
    public final boolean g() {
        return this.delegate.g();
    }

    @Override
    public final boolean r() {
        return this.delegate.r();
    }

    @Override
    public final boolean s() {
        return this.delegate.s();
    }

    @Override
    public final String u() {
        // Returns the descriptor's simple name as text and throws NullPointerException if that
        // text is null.
        String name = this.descriptor.getSimpleName().asText();
        name.getClass();
        return name;
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final List getTypeParameters() {
        // Returns the items of the TypeParameterList held by the tag-1 lazy value.
        return ((TypeParameterList)this.lazyTypeParameters.getValue()).items;
    }

    @Override
    public final String l() {
        // Returns the text of the descriptor's package path name.
        return this.descriptor.getPackagePath().name.text;
    }

    @Override
    public final KClass unwrap() {
        return this.delegate;
    }

    @Override
    public final boolean equals(Object object) {
        // Compares the other object's unwrapped class, not the wrapper itself, with the delegate.
        if (object instanceof WrappedKClass && this.delegate.equals(((WrappedKClass)object).unwrap())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash so that objects equal through their delegate also hash alike.
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return "MutableCollectionKClass(" + this.delegate + ")";
    }
}

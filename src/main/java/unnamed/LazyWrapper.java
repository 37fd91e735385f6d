/*
 * A ResolvableType whose real value is held in lazyValue, built from the source and computeFn, and
 * fetched through getResolved; every type query forwards to that resolved value. withRequest stays
 * lazy by building a new wrapper around a RequestWrapper instead of resolving now.
 */
package unnamed;

import java.util.List;

public final class LazyWrapper extends ResolvableType {
    public final LazySource source;
    public final ComposeLambda2 computeFn;
    public final LazyValueHolder lazyValue;

    public LazyWrapper(LazySource storageManager, ComposeLambda2 composeLambda2) {
        this.source = storageManager;
        this.computeFn = composeLambda2;
        this.lazyValue = new LazyValueHolder(storageManager, composeLambda2);
    }

    @Override // unnamed.ResolvableType
    public final ClassSource getClassSource() {
        return getResolved().getClassSource();
    }

    @Override // unnamed.ResolvableType
    public final List getTypes() {
        return getResolved().getTypes();
    }

    @Override // unnamed.ResolvableType
    public final TypeAttributes getAttributes() {
        return getResolved().getAttributes();
    }

    @Override // unnamed.ResolvableType
    public final TypeDescriptor getDescriptor() {
        return getResolved().getDescriptor();
    }

    @Override // unnamed.ResolvableType
    public final boolean isNullable() {
        return getResolved().isNullable();
    }

    @Override // unnamed.ResolvableType
    public final ResolvableType withRequest(ItemRequest request) {
        // Nothing is resolved here. The new wrapper shares this source, and its value comes from
        // the RequestWrapper holding the request and this wrapper.
        return new LazyWrapper(this.source, new RequestWrapper(request, this, (byte) 27));
    }

    @Override // unnamed.ResolvableType
    public final TypeDeclaration getResolvedClass() {
        ResolvableType resolved = getResolved();
        // A resolved value may itself be a LazyWrapper, so the loop unwraps until it reaches
        // something else and casts that. A final value that is not a TypeDeclaration throws
        // ClassCastException.
        while (resolved instanceof LazyWrapper) {
            resolved = ((LazyWrapper) resolved).getResolved();
        }
        return (TypeDeclaration) resolved;
    }

    public final ResolvableType getResolved() {
        return (ResolvableType) this.lazyValue.invoke();
    }

    @Override
    public final String toString() {
        LazyValueBase value = this.lazyValue;
        // Only the state is read, so while the value is not computed or is still computing,
        // printing returns the placeholder and never starts or re-enters the computation.
        return value.state != LazyStatus.NOT_COMPUTED && value.state != LazyStatus.COMPUTING ? getResolved().toString() : "<Not computed yet>";
    }
}

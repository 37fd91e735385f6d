/*
 * Pairs a delegate type with fixed TypeAttributes and keeps those attributes when the delegate is
 * swapped.
 */
package unnamed;

public final class ScopedWrapper extends BaseWrapper {
    public final TypeAttributes scope;

    public ScopedWrapper(SimpleType delegate, TypeAttributes scope) {
        super(delegate);
        scope.getClass();
        this.scope = scope;
    }

    @Override
    public final DelegatingWrapper wrapDelegate(SimpleType newDelegate) {
        // The new delegate gets the same scope, so attributes are not lost when the wrapped type
        // is replaced.
        return new ScopedWrapper(newDelegate, this.scope);
    }

    @Override
    public final TypeAttributes getSettings() {
        return this.scope;
    }
}

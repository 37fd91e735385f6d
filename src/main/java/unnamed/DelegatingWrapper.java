/*
 * A SimpleType that forwards its metadata, entries, settings, state and enabled flag to whatever
 * delegate() returns, so a subclass supplies only the delegate. getPrimary and getSecondary both
 * go through wrapWithDelegate, so each call yields a fresh wrapper around the current delegate.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingWrapper extends SimpleType {
    public abstract SimpleType delegate();

    /**
     * Overridable hook; the default wraps the given type in a new SimpleTypeWrapper.
     */
    public DelegatingWrapper wrapDelegate(SimpleType type) {
        return new SimpleTypeWrapper(type);
    }

    public SimpleType wrapWithDelegate(ItemRequest request) {
        SimpleType type = delegate();
        // Throws NullPointerException before wrapping if delegate() returned null.
        type.getClass();
        return wrapDelegate(type);
    }

    @Override
    public final ClassSource getMetadata() {
        return delegate().getMetadata();
    }

    @Override
    public final List getEntries() {
        return delegate().getEntries();
    }

    @Override
    public TypeAttributes getSettings() {
        return delegate().getSettings();
    }

    @Override
    public final TypeDescriptor getState() {
        return delegate().getState();
    }

    @Override
    public boolean isEnabled() {
        return delegate().isEnabled();
    }

    @Override
    public FlexibleType getPrimary(ItemRequest request) {
        return wrapWithDelegate(request);
    }

    @Override
    public ResolvedType getSecondary(ItemRequest request) {
        return wrapWithDelegate(request);
    }

}

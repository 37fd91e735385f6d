/*
 * Wraps another ClassSource and forwards lookups to it, in one of two modes fixed by the
 * constructor. Mode 0 holds a LazyScopeValue built from storage and a compose function, and
 * getDelegate calls its invoke to reach the real source. Mode 1 holds a ready ClassSource; for
 * contents, name and label queries it filters the delegate's results through Selectors before
 * returning them. Names, labels, classifier names and classifier lookups pass through unchanged in
 * both modes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class DelegatingScope implements ClassSource {
    public final Object delegate;
    /**
     * 0 means delegate is a LazyScopeValue and 1 means it is a ClassSource; getDelegate and the
     * query methods branch on it.
     */
    public final byte mode;

    public DelegatingScope(final ScopeStorage storage, final ComposeLambda2 composeFunction) {
        this.mode = 0;
        storage.getClass();
        this.delegate = new LazyScopeValue(storage, new LambdaAdapter(composeFunction, (byte)1));
    }

    public DelegatingScope(final ClassSource delegate) {
        this.mode = 1;
        this.delegate = delegate;
    }

    @Override
    public Collection getContents(final KindFilter kindFilter, final Action action) {
        switch (this.mode) {
            case 1: {
                kindFilter.getClass();
                final Collection<DeclarationItem> fetchFromDelegate = this.fetchFromDelegate(kindFilter, action);
                final ArrayList list = new ArrayList();
                final ArrayList list2 = new ArrayList();
                for (final DeclarationItem item : fetchFromDelegate) {
                    (item instanceof CallableItem ? list : list2).add(item);
                }
                // Non-callable items are returned unchanged and come first. Only CallableItem
                // entries go through contentSelector, and they are appended after the others, so
                // the delegate's original interleaving is lost.
                return ListUtils.plus(list2, ViewFactory.filterBy(list, Selectors.contentSelector));
            }
            default: {
                return this.fetchFromDelegate(kindFilter, action);
            }
        }
    }

    @Override
    public Collection getByName(final DecoderRef decoderRef, final EncoderRef encoderRef) {
        switch (this.mode) {
            case 1: {
                decoderRef.getClass();
                return ViewFactory.filterBy(this.fetchFromDelegateByName(decoderRef, encoderRef), Selectors.nameSelector);
            }
            default: {
                return this.fetchFromDelegateByName(decoderRef, encoderRef);
            }
        }
    }

    @Override
    public final Set getNames() {
        return this.getDelegate().getNames();
    }

    @Override
    public final ClassifierItem getClassifier(final DecoderRef decoderRef, final EncoderRef encoderRef) {
        decoderRef.getClass();
        encoderRef.getClass();
        return this.getDelegate().getClassifier(decoderRef, encoderRef);
    }

    @Override
    public Collection getByLabel(final DecoderRef decoderRef, final EncoderRef encoderRef) {
        switch (this.mode) {
            case 1: {
                decoderRef.getClass();
                return ViewFactory.filterBy(this.fetchFromDelegateByLabel(decoderRef, encoderRef), Selectors.labelSelector);
            }
            default: {
                return this.fetchFromDelegateByLabel(decoderRef, encoderRef);
            }
        }
    }

    @Override
    public final Set getLabels() {
        return this.getDelegate().getLabels();
    }

    @Override
    public final Set getClassifierNames() {
        return this.getDelegate().getClassifierNames();
    }

    /**
     * Follows delegates through nested DelegatingScope instances and returns the first one that is
     * not a DelegatingScope. For example, the chain A -> B -> plain source returns the plain
     * source.
     */
    public final ClassSource getOuterScope() {
        if (this.getDelegate() instanceof DelegatingScope) {
            final ClassSource delegate = this.getDelegate();
            delegate.getClass();
            return ((DelegatingScope)delegate).getOuterScope();
        }
        return this.getDelegate();
    }

    /**
     * The three fetch methods return the delegate's results with no Selectors filter; the mode 1
     * queries build on them.
     */
    public final Collection fetchFromDelegate(final KindFilter kindFilter, final Action action) {
        kindFilter.getClass();
        return this.getDelegate().getContents(kindFilter, action);
    }

    public final Collection fetchFromDelegateByName(final DecoderRef decoderRef, final EncoderRef encoderRef) {
        decoderRef.getClass();
        return this.getDelegate().getByName(decoderRef, encoderRef);
    }

    public final Collection fetchFromDelegateByLabel(final DecoderRef decoderRef, final EncoderRef encoderRef) {
        decoderRef.getClass();
        return this.getDelegate().getByLabel(decoderRef, encoderRef);
    }

    /**
     * Mode 0 invokes the LazyScopeValue on every call, so any caching depends on that class. Every
     * other mode value casts the stored object directly.
     */
    public final ClassSource getDelegate() {
        switch (this.mode) {
            default: {
                return ((ClassSource)this.delegate);
            }
            case 0: {
                return (ClassSource)((LazyScopeValue)this.delegate).invoke();
            }
        }
    }
}

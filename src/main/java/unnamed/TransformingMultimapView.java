/*
 * A live view over another multimap whose values pass through a transformer on the way out, while
 * keys, size and clear go straight to the delegate. get, entry iteration and asMap each wrap the
 * delegate's own collection or map in a transforming wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransformingMultimapView extends AbstractMultimap {
    public final TaggedDelegate transformer;
    public final AbstractMultimap delegate;

    public TransformingMultimapView(AbstractMultimap delegate, TaggedDelegate transformer) {
        super(0);
        this.delegate = delegate;
        delegate.getClass();
        this.transformer = transformer;
    }

    @Override // AbstractMultimap
    public final boolean remove3(Object key, Object value) {
        // Removal works on the transformed list from get, so value is matched against transformed
        // values.
        Collection valueCollection = get(key);
        return valueCollection.remove(value);
    }

    @Override // AbstractMultimap
    public final void clear() {
        this.delegate.clear();
    }

    @Override // AbstractMultimap
    public final int size() {
        return this.delegate.size();
    }

    @Override // AbstractMultimap
    public final Iterator entryIterator() {
        Iterator originalIterator = this.delegate.entries().iterator();
        ValueMapper entry = new ValueMapper((byte) 0, this.transformer);
        return new TransformingIterator(originalIterator, entry);
    }

    @Override // AbstractMultimap
    public final Collection values() {
        return new ValuesCollection((byte) 0, this);
    }

    @Override // AbstractMultimap
    public final Collection get(Object key) {
        // The delegate's get must return a List, or the cast throws ClassCastException; the
        // mapping function receives both the transformer and the key.
        List originalCollection = (List) this.delegate.get(key);
        DelegatingFunction xl = new DelegatingFunction(this.transformer, key);
        return KeyedChain.transformList(xl, originalCollection);
    }

    @Override // AbstractMultimap
    public final Map createAsMap() {
        Map originalMap = this.delegate.asMap();
        TransformerFunction xl = new TransformerFunction((byte) 29, this);
        return new TransformedMap(originalMap, xl);
    }

    @Override // AbstractMultimap
    public final Set createKeySet() {
        // The key set is the delegate's own, so keys are never transformed.
        return this.delegate.keySet();
    }
}

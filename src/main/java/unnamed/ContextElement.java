/*
 * A single keyed context element carrying a ContextPayload; fold hands the accumulator and this
 * element to the combiner exactly once, while lookup, removal and merging are delegated to
 * ElementDefaults.
 */
package unnamed;

public final class ContextElement implements KeyedItem {
    public final ElementKey key;
    public final ContextPayload context;

    public ContextElement(ElementKey key, final ContextPayload payload) {
        this.key = key;
        this.context = payload;

        // getClass() on a null payload throws NullPointerException, so construction fails for null
        // even though both fields were already assigned.
        payload.getClass();
    }

    @Override
    public Object fold(final Object o, final Combiner combiner) {
        return combiner.invoke(o, this);
    }

    @Override
    public KeyedItem get(ElementKey key) {
        return ElementDefaults.get(this, key);
    }

    @Override
    public ElementKey getKey() {
        return this.key;
    }

    @Override
    public ElementContext minusKey(ElementKey key) {
        return ElementDefaults.minusKey(this, key);
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return ElementDefaults.plus(this, context);
    }
}

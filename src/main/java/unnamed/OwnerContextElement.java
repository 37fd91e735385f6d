/*
 * A keyed element wrapping an Owner3. fold passes the accumulator and this element to the
 * function, while plus, get and minusKey delegate to HttpUtils helpers together with this element.
 */
package unnamed;

public final class OwnerContextElement implements KeyedItem {
    /**
     * getKey returns this one static object, so every OwnerContextElement shares the same key and
     * key comparisons cannot tell instances apart.
     */
    public static final CompatHelper KEY = new CompatHelper((byte) 11);
    public final Owner3 owner;

    public OwnerContextElement(Owner3 owner3) {
        this.owner = owner3;
    }

    @Override // unnamed.KeyedItem
    public final Object fold(Object obj, PairFunction function) {
        return function.invoke(obj, this);
    }

    @Override // unnamed.KeyedItem
    public final ElementContext plus(ElementContext context) {
        return HttpUtils.plus(this, context);
    }

    @Override // unnamed.KeyedItem
    public final KeyedItem get(ItemKey key) {
        return HttpUtils.filterByKey(this, key);
    }

    @Override // unnamed.KeyedItem
    public final ItemKey getKey() {
        return KEY;
    }

    @Override // unnamed.KeyedItem
    public final ElementContext minusKey(ItemKey key) {
        return HttpUtils.filterNotByKey(this, key);
    }
}

/*
 * Base for an element identified by a single Key that acts as a one-item context: fold applies the
 * function once to this element, and get, plus and minusKey pass this element to HttpUtils
 * helpers.
 */
package unnamed;

public abstract class AbstractContextElement implements KeyedItem {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object r1, Function2 function2) {
        return function2.invoke(r1, this);
    }

    @Override
    public final CoroutineScope plus(CoroutineScope coroutineScope) {
        return HttpUtils.plus(this, coroutineScope);
    }

    @Override
    public KeyedItem get(Key key) {
        return HttpUtils.filterByKey(this, key);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineScope minusKey(Key z) {
        return HttpUtils.filterNotByKey(this, z);
    }
}

/*
 * A persistent linked list of typed key/value pairs: put returns a new chain with at most one
 * entry per key and shares unchanged tails, while get walks the links until a key matches.
 */
package unnamed;

public final class KeyValueChain extends KeyedChain {
    public final TypeKey key;
    public final Object value;
    public final KeyedChain next;

    public KeyValueChain(TypeKey key, Object value, KeyedChain next) {
        this.key = key;
        value.getClass();
        this.value = value;
        next.getClass();
        this.next = next;
    }

    @Override // KeyedChain
    public final KeyedChain put(Object value, TypeKey key) {
        KeyedChain newTail;
        KeyedChain newChain;
        if (key.equals(this.key)) {
            newChain = this.next;
        } else {
            KeyedChain oldTail = this.next;
            newTail = oldTail.put(null, key);
            if (newTail != oldTail) {
                newChain = new KeyValueChain(this.key, this.value, newTail);
            } else {
                newChain = this;
            }
        }
        if (value == null) {
            return newChain;
        }
        return new KeyValueChain(key, value, newChain);
    }

    @Override // KeyedChain
    public final Object get(TypeKey key) {
        if (key.equals(this.key)) {
            return ViewVisibility.toJavaClass(key).cast(this.value);
        }
        return this.next.get(key);
    }

    @Override
    public final String toString() {
        ChainFunction xl = new ChainFunction((byte) 22);
        return ListUtils.joinToString(ListUtils.collect(JoinKt.filterChain(JoinKt.generate(xl, this))), null, "{", "}", new ChainFunction((byte) 23), 25);
    }
}

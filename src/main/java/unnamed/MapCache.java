/*
 * Key-value store over a single map whose kind is fixed by mode at construction: mode 1 uses a
 * HashMap, mode 0 a ConcurrentHashMap. get2, put2, containsKey2 and remove2 all go through getMap,
 * and getOrPut computes missing values through a lambda. Null keys and null values are rejected
 * with NullPointerException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapCache implements KeyValueStore {

    public final Map getMap() {
        // The cast must agree with the constructor: mode 0 holds a ConcurrentHashMap and mode 1 a
        // HashMap.
        switch (this.mode) {
            case 0:
                return (ConcurrentHashMap)this.map;
        }
        return (HashMap)this.map;
    }

    public final Object get2(StoreKey key) {
        key.getClass();
        return this.getMap().get(key);
    }

    public final void put2(StoreKey key, Object value) {
        key.getClass();
        value.getClass();
        this.getMap().put(key, value);
    }

    public final boolean containsKey2(StoreKey key) {
        key.getClass();
        return this.getMap().containsKey(key);
    }

    public final void remove2(StoreKey key) {
        key.getClass();
        this.getMap().remove(key);
    }

    public final byte mode;

    public final AbstractMap map;

    @Override
    public final Object getOrPut(StoreKey key, ComposeLambda2 lambda) {
        // On a miss, runs the lambda and stores its result; a null result ends in
        // NullPointerException.
        switch (this.mode) {
            case 0:
                key.getClass();
                Object value = ((ConcurrentHashMap)this.map).get(key);
                if (value == null) {
                    Object newValue = lambda.invoke();
                    // Two threads can both run the lambda; putIfAbsent keeps the first value
                    // stored, and both callers return that value.
                    Object old = ((ConcurrentHashMap)this.map).putIfAbsent(key, newValue);
                    value = old != null ? old : newValue;
                }
                value.getClass();
                return value;
        }
        key.getClass();
        Object value2 = ((HashMap)this.map).get(key);
        if (value2 == null) {
            Object newValue2 = lambda.invoke();
            // Unlike the concurrent branch, this get followed by put is not atomic; after a miss
            // with no other writer, put returns null, so the new value is returned.
            Object old2 = ((HashMap)this.map).put(key, newValue2);
            value2 = old2 != null ? old2 : newValue2;
        }
        value2.getClass();
        return value2;
    }

    public MapCache(byte mode) {
        super();
        this.mode = mode;
        switch (this.mode) {
            case 1: {
                this.map = new HashMap();
                break;
            }
            default: {
                this.map = new ConcurrentHashMap();
            }
        }
    }

}

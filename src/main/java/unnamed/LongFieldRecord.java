/*
 * Holds eleven nullable Long values keyed by the integers 0 to 10, filled from a serialized string
 * through JsonUtils2.parseMap and turned back into an Integer-keyed map by toMap.
 */
package unnamed;

import java.util.HashMap;

public final class LongFieldRecord
extends JsonUtils2 {
    public Long entry0;
    public Long entry1;
    public Long entry10;
    public Long entry2;
    public Long entry3;
    public Long entry4;
    public Long entry5;
    public Long entry6;
    public Long entry7;
    public Long entry8;
    public Long entry9;

    public LongFieldRecord(String serialized) {
        super((byte)23);
        HashMap map = JsonUtils2.parseMap(serialized);
        // If parsing yields null, every field stays null; missing keys also leave their field
        // null, and a value that is not a Long makes the cast throw ClassCastException.
        if (map != null) {
            // The int keys autobox to Integer, so only Integer keys in the parsed map are found;
            // Long or String keys with the same digits miss.
            this.entry0 = (Long)map.get(0);
            this.entry1 = (Long)map.get(1);
            this.entry2 = (Long)map.get(2);
            this.entry3 = (Long)map.get(3);
            this.entry4 = (Long)map.get(4);
            this.entry5 = (Long)map.get(5);
            this.entry6 = (Long)map.get(6);
            this.entry7 = (Long)map.get(7);
            this.entry8 = (Long)map.get(8);
            this.entry9 = (Long)map.get(9);
            this.entry10 = (Long)map.get(10);
        }
    }

    @Override
    public final HashMap toMap() {
        // All eleven keys are written even when a field is null, so the map always has entries 0
        // through 10.
        HashMap<Integer, Long> hashMap = new HashMap<Integer, Long>();
        hashMap.put(0, this.entry0);
        hashMap.put(1, this.entry1);
        hashMap.put(2, this.entry2);
        hashMap.put(3, this.entry3);
        hashMap.put(4, this.entry4);
        hashMap.put(5, this.entry5);
        hashMap.put(6, this.entry6);
        hashMap.put(7, this.entry7);
        hashMap.put(8, this.entry8);
        hashMap.put(9, this.entry9);
        hashMap.put(10, this.entry10);
        return hashMap;
    }
}

/*
 * Holds two nullable Long values and exposes them as a map keyed by Integer 0 and 1.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairMap extends PayloadUtils {
    public Long firstValue;

    public Long secondValue;

    @Override
    public final HashMap createDefaultMap() {
        HashMap map = new HashMap<>();
        map.put(0, firstValue);
        map.put(1, secondValue);
        return map;
    }

    public LongPairMap(byte b) {
        super(b);
    }
}

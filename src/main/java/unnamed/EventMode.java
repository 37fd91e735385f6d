/*
 * Two event modes; the static block pairs NOT_SET with code 0 and EVENT_OVERRIDE with code 5 in a
 * SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public enum EventMode {
    NOT_SET,
    EVENT_OVERRIDE;

    EventMode() {
    }

    static {
        SparseArray<EventMode> array = new SparseArray<>();
        array.put(0, NOT_SET);
        array.put(5, EVENT_OVERRIDE);
    }
}

/*
 * Playback event record read from a string through JsonUtils2.parse into an integer-keyed map,
 * where keys 0 to 4 hold label, position, source, target and note; toMap writes the same keys
 * back. Missing entries, or a null parse result, leave the text fields empty and position at -1.
 */
package unnamed;

import java.util.HashMap;

public final class PlaybackEvent2 extends JsonUtils2 {
    public String label = "";
    public String source = "";
    public String target = "";
    public String note = "";
    public long position = -1;

    public PlaybackEvent2(String str) {
        super((byte) 23);
        final HashMap<Integer, Object> t = JsonUtils2.parse(str);
        if (t != null) {
            this.label = (t.get(0) == null) ? "" : ((String) t.get(0));
            // Position must be stored as a Long; any other type throws ClassCastException.
            this.position = (t.get(1) != null) ? ((Long) t.get(1)).longValue() : -1;
            this.source = (t.get(2) == null) ? "" : ((String) t.get(2));
            this.target = (t.get(3) == null) ? "" : ((String) t.get(3));
            this.note = (t.get(4) != null) ? ((String) t.get(4)) : "";
        }
    }

    @Override
    public final HashMap toMap() {
        final HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();
        hashMap.put(0, this.label);
        hashMap.put(4, this.note);
        hashMap.put(3, this.target);
        hashMap.put(2, this.source);
        hashMap.put(1, this.position);
        return hashMap;
    }
}

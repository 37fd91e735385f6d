/*
 * Serialized form of a map. The constructor copies the builder's entries into parallel key and
 * value arrays, in the order of the entry iterator. On deserialization, `readResolve` replaces
 * this object with a map rebuilt through a `ContentHandler` sized to the entry count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class SerializedMap implements Serializable {
  private static final long serialVersionUID = 0;
  public final Object[] keys;
  public final Object[] values;

  public SerializedMap(MapBuilder builder) {
    // Both arrays are sized from `builder.size()`; if the entry iterator yields more entries than
    // that, the copy throws `ArrayIndexOutOfBoundsException`.
    Object[] keys = new Object[builder.size()];
    Object[] values = new Object[builder.size()];
    EntrySet entrySet = builder.entries;
    // The entry set is created lazily and cached on the builder, so building this object can set
    // `builder.entries` as a side effect.
    if (entrySet == null) {
      entrySet = builder.createEntrySet();
      builder.entries = entrySet;
    }
    Iterator it = entrySet.entryIterator();
    int i = 0;
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      keys[i] = entry.getKey();
      values[i] = entry.getValue();
      i++;
    }
    this.keys = keys;
    this.values = values;
  }

  /**
   * Hook that creates the builder used by `readResolve`; the capacity is the number of stored
   * entries.
   */
  public ContentHandler newBuilder(int capacity) {
    return new ContentHandler(capacity, (byte) 7);
  }

  public final Object readResolve() {
    boolean isEntrySet = (Object) this.keys instanceof EntrySet;
    Object[] keys = this.keys;
    Object[] values = this.values;
    if (!isEntrySet) {
      ContentHandler builder = newBuilder(keys.length);
      // `keys[i]` is paired with `values[i]`, so the two arrays must stay equal in length and
      // order.
      for (int i = 0; i < keys.length; i++) {
        builder.put(keys[i], values[i]);
      }
      return builder.build();
    }
    EntrySet entrySet = (EntrySet) (Object) keys;
    ValueCollection valueCollection = (ValueCollection) (Object) values;
    ContentHandler builder2 = newBuilder(entrySet.size());
    Iterator it = entrySet.entryIterator();
    Iterator it2 = valueCollection.valueIterator();
    while (it.hasNext()) {
      builder2.put(it.next(), it2.next());
    }
    return builder2.build();
  }
}

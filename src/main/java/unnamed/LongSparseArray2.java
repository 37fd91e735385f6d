package unnamed;

import java.util.Arrays;

/** SparseArray mapping long to Object. Optimized for long keys. */
public final class LongSparseArray2 implements Cloneable {

  public long[] keys;
  public int size;
  public Object[] values;
  public boolean needGarbageCollection;

  /** Creates a new SparseArray containing no mappings that will not require any additional memory
   * allocation to store the specified number of mappings. */
  public LongSparseArray2(int initialCapacity) {
    if (initialCapacity == 0) {
      keys = BundleFormatter.EMPTY_LONGS;
      values = BundleFormatter.EMPTY_OBJECTS;
    } else {
      int n = idealIntArraySize(initialCapacity * 8) / 8;
      keys = new long[n];
      values = new Object[n];
    }
  }

  /** Creates a new SparseArray containing no mappings. */
  public LongSparseArray2(Object marker) {
    this(10);
  }

  // Rounds the requested byte count up to the next size of the form 2^n - 12.
  private static int idealIntArraySize(int need) {
    for (int i = 4; i < 32; i++) {
      if (need <= (1 << i) - 12) {
        return (1 << i) - 12;
      }
    }
    return need;
  }

  /** Removes all key-value mappings from this SparseArray. */
  public final void clear() {
    int n = size;
    Object[] values = this.values;
    for (int i = 0; i < n; i++) {
      values[i] = null;
    }
    size = 0;
    needGarbageCollection = false;
  }

  /** Gets the Object mapped from the specified key, or null if no such mapping has been made. */
  public final Object get(long key) {
    int i = BundleFormatter.binarySearch(keys, size, key);
    if (i >= 0) {
      if (values[i] != CursorUtils.DELETED) {
        return values[i];
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  public final int indexOfKey(long key) {
    if (needGarbageCollection) {
      int n = size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int o = 0;
      for (int i = 0; i < n; i++) {
        Object val = values[i];
        if (val != CursorUtils.DELETED) {
          if (i != o) {
            keys[o] = keys[i];
            values[o] = val;
            values[i] = null;
          }
          o++;
        }
      }
      needGarbageCollection = false;
      size = o;
    }
    return BundleFormatter.binarySearch(keys, size, key);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    Object clone = super.clone();
    LongSparseArray2 clone1 = (LongSparseArray2) clone;
    clone1.keys = keys.clone();
    clone1.values = values.clone();
    return clone1;
  }

  /** Returns true if the key/value map contains no mappings. */
  public final boolean isEmpty() {
    return size() == 0;
  }

  /** Returns the key from the specified position in the array. */
  public final long keyAt(int index) {
    if ((index < 0) || (index >= size)) {
      CoroutineErrors.fail(IndentKt.formatIndex(index,
        "Expected index to be within 0..size()-1, but was "));
      return 0L;
    }
    if (needGarbageCollection) {
      int n = size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int o = 0;
      for (int i = 0; i < n; i++) {
        Object val = values[i];
        if (val != CursorUtils.DELETED) {
          if (i != o) {
            keys[o] = keys[i];
            values[o] = val;
            values[i] = null;
          }
          o++;
        }
      }
      needGarbageCollection = false;
      size = o;
    }
    return keys[index];
  }

  /** Adds a mapping from the specified key to the specified value, replacing the previous mapping
   * from the specified key if there was one. */
  public final void put(Object value, long key) {
    Object deleted = CursorUtils.DELETED;
    int i = BundleFormatter.binarySearch(keys, size, key);
    if (i >= 0) {
      values[i] = value;
    } else {
      i = ~i;
      if (i < size && values[i] == deleted) {
        keys[i] = key;
        values[i] = value;
        return;
      }
      if (needGarbageCollection) {
        if (size >= keys.length) {
          int n = size;
          long[] keys = this.keys;
          Object[] values = this.values;
          int o = 0;
          for (int j = 0; j < n; j++) {
            Object val = values[j];
            if (val != deleted) {
              if (j != o) {
                keys[o] = keys[j];
                values[o] = val;
                values[j] = null;
              }
              o++;
            }
          }
          needGarbageCollection = false;
          size = o;
          // Search again because indices may have changed.
          i = ~BundleFormatter.binarySearch(keys, o, key);
        }
      }
      if (size >= keys.length) {
        int n = idealIntArraySize((size + 1) * 8) / 8;
        keys = Arrays.copyOf(keys, n);
        values = Arrays.copyOf(values, n);
      }
      if (size - i != 0) {
        ArrayUtils.copyLongs(this.keys, this.keys, i + 1, i, size);
        ArrayUtils.copyObjects(this.values, i + 1, this.values, i, size);
      }
      keys[i] = key;
      values[i] = value;
      size++;
    }
  }

  /** Removes the mapping from the specified key, if there was any. */
  public final void remove(long key) {
    int i = BundleFormatter.binarySearch(keys, size, key);
    if (i >= 0 && values[i] != CursorUtils.DELETED) {
      values[i] = CursorUtils.DELETED;
      needGarbageCollection = true;
    }
  }

  /** Returns the number of key-value mappings that this SparseArray currently stores. */
  public final int size() {
    if (needGarbageCollection) {
      int n = size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int o = 0;
      for (int i = 0; i < n; i++) {
        Object val = values[i];
        if (val != CursorUtils.DELETED) {
          if (i != o) {
            keys[o] = keys[i];
            values[o] = val;
            values[i] = null;
          }
          o++;
        }
      }
      needGarbageCollection = false;
      size = o;
    }
    return size;
  }

  /** Returns the value from the specified position in the array. */
  public final Object valueAt(int index) {
    if ((index < 0) || (index >= size)) {
      CoroutineErrors.fail(IndentKt.formatIndex(index,
        "Expected index to be within 0..size()-1, but was "));
      return null;
    }
    if (needGarbageCollection) {
      int n = size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int o = 0;
      for (int i = 0; i < n; i++) {
        Object val = values[i];
        if (val != CursorUtils.DELETED) {
          if (i != o) {
            keys[o] = keys[i];
            values[o] = val;
            values[i] = null;
          }
          o++;
        }
      }
      needGarbageCollection = false;
      size = o;
    }
    return values[index];
  }

  /** Returns a string representation of this SparseArray. */
  @Override public final String toString() {
    if (size() <= 0) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder(size * 28);
    buffer.append('{');
    for (int i = 0; i < size; i++) {
      if (i > 0) {
        buffer.append(", ");
      }
      long key = keyAt(i);
      buffer.append(key);
      buffer.append('=');
      Object value = valueAt(i);
      if (value != buffer) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }
}

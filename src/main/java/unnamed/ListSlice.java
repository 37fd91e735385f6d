/*
 * Read-only view of a window of backingList that shifts each index by offset without copying. The
 * size is fixed at construction. A subList of a slice becomes a new slice over the same backing
 * list rather than a nested one: offset 3 with subList(1, 4) covers backing indices 4 to 6.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends ReadOnlyList implements RandomAccess {

  public final ReadOnlyList backingList;
  public final int offset;
  public final int size;

  public ListSlice(ReadOnlyList backingList, int offset, int toIndex) {
    super(0);
    this.backingList = backingList;
    this.offset = offset;

    CollectionSystemProperties.assertSubListArguments(offset, toIndex, backingList.size2());
    this.size = toIndex - offset;
  }

  @Override
  public final int size2() {
    return this.size;
  }

  @Override
  public final Object get(int index) {
    int size = this.size;
    if (index >= 0 && index < size) {
      return backingList.get(offset + index);
    }
    // Out-of-range indexes, including negative ones, go to the failure helper with the index and
    // size in the message.
    CoroutineErrors.fail(PreferenceWriter.formatIndex(index, size, "index: ", ", size: "));
    return null;
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    CollectionSystemProperties.assertSubListArguments(fromIndex, toIndex, this.size);
    return new ListSlice(this.backingList, fromIndex + this.offset, this.offset + toIndex);
  }
}

/*
 * Iterates every char from first to last inclusive, boxing each one; a range whose first comes
 * after its last yields nothing.
 */
package unnamed;

import java.util.Iterator;

public final class CharRangeIterator implements Iterator, SetMarker {
  public final int finalElement;
  public boolean hasNext;
  public int next;

  public CharRangeIterator(char first, char last) {
    this.finalElement = last;
    boolean z;
    if (first <= last) {
      z = true;
    } else {
      z = false;
    }
    this.hasNext = z;
    this.next = !z ? (int) last : (int) first;
  }

  @Override
  public final boolean hasNext() {
    return this.hasNext;
  }

  @Override
  public final Object next() {
    int i = this.next;
    // Reaching the final element clears hasNext instead of advancing, so for 'a' to 'c' the calls
    // return a, b, c, and a fourth call fails.
    if (i == this.finalElement) {
      if (!this.hasNext) {
        Failures.noSuchElement();
        return null;
      }
      this.hasNext = false;
    } else {
      this.next = i + 1;
    }
    return Character.valueOf((char) i);
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}

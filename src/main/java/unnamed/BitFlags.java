/*
 * Value type that wraps a byte of flag bits, with the single flags 1, 2 and 4 listed in
 * `ALL_FLAGS`. Equality and hashing use only the bits. For values other than a single flag,
 * `toString` lists each single flag contained in the value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BitFlags {
  public final byte bits;
  public static final List ALL_FLAGS =
      CollectionUtils.listOf(
          new BitFlags[] {new BitFlags(1), new BitFlags(2), new BitFlags(4)});

  public BitFlags(int i) {
    // The int is narrowed to a byte, so any value above 127 wraps around.
    this.bits = (byte) i;
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof BitFlags) && this.bits == ((BitFlags) obj).bits;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.bits);
  }

  @Override
  public final String toString() {
    byte b = this.bits;
    if (b == 1) {
      return "";
    }
    if (b == 2) {
      return "";
    }
    if (b == 4) {
      return "";
    }
    ArrayList arrayList = new ArrayList();
    Iterator it = ALL_FLAGS.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      // `b` equals `this.bits`, so a flag passes when OR-ing it in changes nothing, meaning its
      // bit is already set. For bits 3, flags 1 and 2 pass, but 4 fails because 3 | 4 = 7.
      if ((this.bits | ((BitFlags) next).bits) == b) {
        arrayList.add(next);
      }
    }
    return arrayList.toString();
  }
}

/*
 * Static helpers for composition bookkeeping: a null check on m3a values, a binary search over
 * SlotAnchor lists keyed by location with negative locations wrapped by a size, and accessors for
 * group records stored as five consecutive ints in one int array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class CompositionUtils {
	/**
	 * Because o is already typed m3a, the instanceof test fails only for null, which is reported
	 * as an inconsistent composition.
	 */
	public static final m3a requireComposition(m3a o) {
		if (o instanceof m3a) {
			return o;
		}
		CompositionErrors.report("Inconsistent composition");
		CoroutineUtils3.unreachable();
		return null;
	}

	/**
	 * The list must be sorted by adjusted location; a negative location counts as location +
	 * nodeSize, so -3 with nodeSize 10 compares as 7. A miss returns -(insertion point + 1), e.g.
	 * -3 when the key belongs at index 2.
	 */
	public static final int binarySearch(ArrayList list, int key, int nodeSize) {
		int low = 0;
		int high = list.size() - 1;

		while (low <= high) {
			int mid = (low + high) >>> 1;
			SlotAnchor node = (SlotAnchor) list.get(mid);

			int adjustedKey = node.location;
			if (adjustedKey < 0) adjustedKey += nodeSize;

			int cmp = ObjectsUtil.compareInts(adjustedKey, key);

			if (cmp < 0) {
				low = mid + 1;
			} else if (cmp > 0) {
				high = mid - 1;
			} else {
				return mid; // key found
			}
		}
		return -(low + 1); // key not found
	}

	/**
	 * Turns a miss from binarySearch back into its insertion point, so -3 becomes 2; a hit returns
	 * the matching index unchanged.
	 */
	public static final int insertionIndex(ArrayList list, int key, int nodeSize) {
		int index = binarySearch(list, key, nodeSize);
		return index >= 0 ? index : -(index + 1);
	}

	/**
	 * Group i occupies ints i*5 through i*5+4; this adds the set-bit count of slot 1 shifted right
	 * by 28 (with sign) to the count held in slot 4.
	 */
	public static final int countNodes(int[] groups, int index) {
		return Integer.bitCount(groups[index * 5 + 1] >> 28) + groups[index * 5 + 4];
	}

	/**
	 * value is used as the group index; the top six bits of slot 1 (mask 0xFC000000) are kept and
	 * offset is ORed into the rest, so offset must fit in the low 26 bits or it merges into those
	 * kept bits.
	 */
	public static final void setNodeValue(int value, int offset, int[] array) {
		int index = value * 5 + 1;
		array[index] = offset | (array[index] & 0xFC000000);
	}

	public static final void throwConcurrentModification() {
		throw new ConcurrentModificationException();
	}
}

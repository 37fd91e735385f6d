/*
 * Picks one of many orderings by a byte code, so a single Comparator class can sort many element
 * types. The constructor stores the code, and compare switches on it and casts both arguments to
 * the type that case expects. A comparator must therefore only be given elements of its code's
 * type, or the cast throws ClassCastException. The public constants are prebuilt instances for
 * some codes, and any other code can be built through the public constructor.
 */
package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ComparatorKind implements Comparator {
    /**
     * Set once at construction and read on every compare call. Code 19, and any code without its
     * own case, falls to the default branch.
     */
    public final byte kind;
    /**
     * Code 0 orders SortableItem ascending, the same order as code 2.
     */
    public static final ComparatorKind BY_ENTRY_KEY = new ComparatorKind((byte)0);
    public static final ComparatorKind BY_TIME_RANGE = new ComparatorKind((byte)2);
    public static final ComparatorKind BY_LATITUDE = new ComparatorKind((byte)3);
    public static final ComparatorKind BY_LONGITUDE = new ComparatorKind((byte)4);
    public static final ComparatorKind BY_LENGTH = new ComparatorKind((byte)5);
    public static final ComparatorKind BY_SIZE = new ComparatorKind((byte)6);
    public static final ComparatorKind BY_START_MILLIS = new ComparatorKind((byte)7);
    public static final ComparatorKind BY_SCORE = new ComparatorKind((byte)12);
    /**
     * Code 15 compares boxed Long values numerically.
     */
    public static final ComparatorKind BY_PRIORITY = new ComparatorKind((byte)15);
    public static final ComparatorKind BY_TAG_ORDER = new ComparatorKind((byte)16);
    public static final ComparatorKind BY_BIT_COUNT = new ComparatorKind((byte)17);
    /**
     * Code 19 has no case of its own, so this instance uses the default branch and orders
     * ScoredPriority by priority, highest first.
     */
    public static final ComparatorKind BY_ACTIVITY_TRANSITION = new ComparatorKind((byte)19);

    public ComparatorKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int result;
        switch (kind) {
            case 0: return SortableItem.compareAscending((SortableItem)o1, (SortableItem)o2);
            case 1: return ((String)((Map.Entry)o1).getKey()).compareTo((String)((Map.Entry)o2).getKey());
            case 2: return SortableItem.compareAscending((SortableItem)o1, (SortableItem)o2);
            case 3: return SortableItem.compareDescending((SortableItem)o1, (SortableItem)o2);
            // Float.compare places NaN after every other value and -0.0 before 0.0, unlike the <
            // operator.
            case 4: return Float.compare(((FloatRange)o1).value, ((FloatRange)o2).value);
            case 5: return ((FloatRange)o1).rank - ((FloatRange)o2).rank;
            case 6: return Integer.compare(((IndexedItem)o1).item.index, ((IndexedItem)o2).item.index);
            case 7: return Long.compare(((TimedItem)o1).startMillis, ((TimedItem)o2).startMillis);
            // Array lengths are never negative, so this subtraction cannot overflow; shorter
            // arrays sort first.
            case 8: return ((byte[])o1).length - ((byte[])o2).length;
            case 9: {
                // Unsigned lexicographic order, shorter first on a common prefix
                ByteSequence first = (ByteSequence)o1;
                ByteSequence second = (ByteSequence)o2;
                int firstIndex = 0;
                int secondIndex = 0;
                // Both indexes advance together and always hold the same value. Example: [1,2]
                // against [1,2,3] matches twice, then index 2 reaches the first array's end, and
                // comparing lengths 2 and 3 gives -1.
                while (true) {
                    int length = first.bytes.length;
                    if (firstIndex >= length || secondIndex >= second.bytes.length) {
                        return Integer.compare(length, second.bytes.length);
                    }
                    result = Integer.compare(ByteSequence.toUnsignedInt(first.byteAt(firstIndex)),
                            ByteSequence.toUnsignedInt(second.byteAt(secondIndex)));
                    if (result != 0) {
                        return result;
                    }
                    firstIndex++;
                    secondIndex++;
                }
            }
            case 10: {
                // Lower rank comes first, and equal ranks fall back to the earlier timestamp.
                result = ((LocationEntry)o1).rank - ((LocationEntry)o2).rank;
                if (result != 0) {
                    return result;
                } else {
                    return (Long.compare(((LocationEntry)o1).timestamp, ((LocationEntry)o2).timestamp));
                }
            }
            case 11: {
                // Top, then left ascending; equal positions put the larger area first
                RectBounds first = (RectBounds)o1;
                RectBounds second = (RectBounds)o2;
                float top1 = first.top;
                float top2 = second.top;
                if (top1 < top2) {
                    return -1;
                }
                if (top1 > top2) {
                    return 1;
                }
                float left1 = first.left;
                float left2 = second.left;
                if (left1 < left2) {
                    return -1;
                }
                if (left1 > left2) {
                    return 1;
                }
                // Example: with equal top and left, a first box spanning 2 by 3 (area 6) against a
                // 1 by 1 box (area 1) returns -1, so the larger box sorts ahead.
                float area1 = (first.bottom - top1) * (first.right - left1);
                float area2 = (second.bottom - top2) * (second.right - left2);
                if (area1 > area2) {
                    return -1;
                }
                if (area1 < area2) {
                    return 1;
                }
                return 0;
            }
            case 12: {
                // The arguments are swapped here, so higher scores come first, and ties go to the
                // smaller time. Example: scores 0.9 and 0.5 put the 0.9 entry first.
                result = Double.compare(((ScoredEntry)o2).score, ((ScoredEntry)o1).score);
                if (result != 0) {
                    return result;
                } else {
                    return Long.compare(((ScoredEntry)o1).time, ((ScoredEntry)o2).time);
                }
            }
            case 13: {
                ActivityTransition t1 = (ActivityTransition)o1;
                ActivityTransition t2 = (ActivityTransition)o2;

                Preconditions2.checkNotNull(t1);
                Preconditions2.checkNotNull(t2);
                int a1 = t1.getActivityType();
                int a2 = t2.getActivityType();

                // Activity type decides first, and transition type only breaks ties; both are
                // ascending.
                if (a1 != a2) {
                    if (a1 < a2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }

                a1 = ((ActivityTransition)o1).getTransitionType();
                a2 = ((ActivityTransition)o2).getTransitionType();

                if (a1 != a2) {
                    if (a1 < a2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
                return 0;
            }
            // Codes 14 and 18 both use natural Comparable order.
            case 14: return ((Comparable)o1).compareTo((Comparable)o2);
            case 15: return Long.compare((Long)o1, (Long)o2);
            case 16: {
                List order = TagOrder.ORDER;
                // List.indexOf gives -1 for a tag not in ORDER, so unknown tags sort ahead of
                // every listed tag and tie with each other.
                int p1 = order.indexOf((String)o1);
                int p2 = order.indexOf((String)o2);
                return p1 - p2;
            }
            // Integers with more set bits come first. Example: compare(7, 8) is 1 - 3 = -2, so 7
            // (three bits) precedes 8 (one bit).
            case 17: return Integer.bitCount((Integer)o2) - Integer.bitCount((Integer)o1);
            case 18: return ((Comparable)o1).compareTo((Comparable)o2);
            // The arguments are swapped, so higher priority sorts first.
            default: return (((ScoredPriority)o2).priority - ((ScoredPriority)o1).priority);
        }
    }
}

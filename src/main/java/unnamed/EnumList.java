/*
 * A read-only random-access list over a fixed array of enum constants, answering membership and
 * index queries from each constant's ordinal instead of scanning. It serializes through
 * EnumListProxy via writeReplace.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList extends ReadOnlyList implements CollectionView, RandomAccess, Serializable {

    public final Enum[] values;

    public EnumList(Enum[] entriesArr) {
        super(0);
        // Rejects a null array with NullPointerException.
        entriesArr.getClass();
        this.values = entriesArr;
    }

    private final Object writeReplace() {
        return new EnumListProxy(this.values);
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        boolean flag1 = true;
        if (!(obj instanceof Enum)) {
            flag1 = false;
        } else {
            Enum enumValue = (Enum) obj;
            // Present only if the array slot at the constant's ordinal holds that very constant.
            // With all constants of one enum in declaration order, every lookup hits; a constant
            // from another enum, or an out-of-range ordinal, gives false.
            Enum unwrapped = (Enum) ArrayUtils.getOrNull(enumValue.ordinal(), this.values);
            if (unwrapped != enumValue) {
                flag1 = false;
            }
        }
        return flag1;
    }

    @Override
    public final Object get(int index) {
        int length = values.length;
        // Out-of-range indexes are reported through AirshipLogger and, if that returns, give null.
        if (!(index >= 0 && index < length)) {
            AirshipLogger.indexOutOfBounds(PreferenceWriter.joinMessage(index, length, "index: ", ", size: "));
            return null;
        }
        return values[index];
    }

    @Override
    public final int indexOf(Object element) {
        int index = -1;
        if (element instanceof Enum) {
            Enum enumElement = (Enum) element;
            int ordinal = enumElement.ordinal();
            Enum enumArrayElement = (Enum) ArrayUtils.getOrNull(ordinal, this.values);
            if (!(enumArrayElement != enumElement)) {
                index = ordinal;
            }
        }
        return index;
    }

    @Override
    public final int lastIndexOf(Object element) {
        int index = -1;
        if (element instanceof Enum) {
            Enum enumElement = (Enum) element;
            int ordinal = enumElement.ordinal();
            Enum enumArrayElement = (Enum) ArrayUtils.getOrNull(ordinal, this.values);
            // Returns the same as indexOf, since a constant can only be matched at its own
            // ordinal.
            if (!(enumArrayElement != enumElement)) {
                index = ordinal;
            }
        }
        return index;
    }

}

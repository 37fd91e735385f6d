package de.calteto.android.util;

import java.util.List;

/**
 * Generic helper methods for collections, lists etc.
 */
public class CollectionUtils {

    /**
     * Returns a view backed by the original list, not a copy; a negative size throws.
     */
    public static List limitListToSize(List list, int newListSize) {
        if (!list.isEmpty() && list.size() > newListSize) {
            list = list.subList(0, newListSize);
        }

        return list;
    }

    /**
     * Same as <code>Arrays.hashCode()</code>.
     * Returns a hash code based on the contents of the specified array. If array is null, this method returns 0.
     *
     * @param objects the objects
     * @return the hashcode
     */
    public static int hashCode(Object... objects) {
        if (objects == null) {
            return 0;
        }

        int hash = 1;
        for (Object object : objects) {
            // Example: for (a, null) the result is 31 * (31 * 1 + a.hashCode()) + 0.
            hash = 31 * hash + (object == null ? 0 : object.hashCode());
        }
        return hash;
    }
}

package de.calteto.player.util;

import java.util.List;

/**
 * Some utility methods for collections
 */
public class CollectionUtils
{

    /**
     * Limit the given list to the provided limit.
     *
     * @param list  list to limit
     * @param limit limit to apply
     *
     * @return the list limited to the given size
     */
    public static List limitListToSize(List list, int limit)
    {
        // subList returns a view backed by the original list, not a copy. A negative limit on a
        // non-empty list throws.
        if (!list.isEmpty() && list.size() > limit)
        {
            return list.subList(0, limit);
        }

        return list;
    }

    /**
     * A null array hashes to 0 and null elements count as 0. An empty call gives 1.
     */
    public static int hashCode(Object... obj)
    {
        if (obj == null)
        {
            return 0;
        }
        final int prime = 31;
        int result = 1;
        for (Object o : obj)
        {
            result = prime * result + ((o == null) ? 0 : o.hashCode());
        }
        return result;
    }
}

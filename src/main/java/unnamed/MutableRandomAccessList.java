/*
 * Random-access List type that can return a mutable copy built with a given capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface MutableRandomAccessList extends List, RandomAccess {
    MutableRandomAccessList mutableCopyWithCapacity(int capacity);
}

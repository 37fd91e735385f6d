/*
 * Returns the int-array set from Dimens.intArraySet without changing it.
 */
package unnamed;

import java.util.Set;

public abstract class EmptySets {
    public static Set<int[]> emptyIntArraySet() {
        return Dimens.intArraySet();
    }
}

/*
 * Holds a fixed set of three size thresholds: 0, 480 and 900.
 */
package unnamed;

import java.util.Set;

public abstract class Breakpoints {
    public static final Set breakpoints = ArrayCollections.setOf(new SizeState[]{new SizeState(0.0F), new SizeState(480.0F), new SizeState(900.0F)});


}

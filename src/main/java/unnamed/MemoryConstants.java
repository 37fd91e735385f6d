/*
 * Holds one static int constant, set to zero when the class is initialised.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // References libcore's Memory class.
        Class<Memory> memoryClass = Memory.class;
    }
}

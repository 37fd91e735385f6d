/*
 * Defines a zero constant VALUE; its static initializer also reads ConstantsHolder.VALUE.
 */
package unnamed;

public abstract class AppConstants {
    public static final int VALUE;

    static {
        VALUE = 0;
        int value = ConstantsHolder.VALUE;
    }
}

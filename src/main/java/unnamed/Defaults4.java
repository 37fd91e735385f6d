/*
 * Holds one integer constant, set to zero in a static initializer.
 */
package unnamed;

public abstract class Defaults4 {
    public static final int BASE_VALUE;
    
    static {
        BASE_VALUE = 0;
        Defaults4.class.getClassLoader();
    }
}

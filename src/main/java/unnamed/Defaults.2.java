/*
 * Holds a zero default constant; loading the class also calls DefaultsHelper.create once with
 * fixed arguments.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        DefaultsHelper.create(0, 0, 5);
    }
}

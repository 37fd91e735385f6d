/*
 * Loading the class sets defaultValue to zero and calls LifecycleHandler1.instance.init() once.
 */
package unnamed;

public abstract class Defaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        LifecycleHandler1.instance.init();
    }
}

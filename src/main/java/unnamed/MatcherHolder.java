/*
 * Holds one shared kind-12 ValueDispatcher2 matcher, created when the class loads.
 */
package unnamed;

public abstract class MatcherHolder {
    public static final ValueDispatcher2 matcher = new ValueDispatcher2((byte) 12);

    static {
        int value = Constants.value;
    }
}

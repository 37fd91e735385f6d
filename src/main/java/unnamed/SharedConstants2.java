/*
 * Abstract base with an empty onStart hook for subclasses and two separately created SentinelValue
 * constants, FIRST and SECOND.
 */
package unnamed;

public abstract class SharedConstants2 {
    public void onStart() {
    }

    public static final SentinelValue FIRST = new SentinelValue();
    public static final SentinelValue SECOND = new SentinelValue();


}

/*
 * Declares three operations: offering a float, reading one back, and resetting.
 */
package unnamed;

public interface FloatSink {
    boolean offer(float value);
    float peekFloat();
    void reset();
}

/*
 * Mutable plain holder of one boolean flag and three int values.
 */
package unnamed;

public final class FrameState {
    public boolean enabled;
    public int limit;
    public int offset;
    public int value;
}

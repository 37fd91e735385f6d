/*
 * Supplies constant motion values: a short duration of 300, a medium duration of 400, no delay and
 * a default radius of 16.
 */
package unnamed;

public final class DefaultMotionSpec implements MotionSpec
{
    @Override
    public final long getDurationShort() {
        return 300L;
    }
    
    @Override
    public final long getDurationMedium() {
        return 400L;
    }
    
    @Override
    public final long getDelay() {
        return 0L;
    }
    
    @Override
    public final float getDefaultRadius() {
        return 16.0f;
    }
}

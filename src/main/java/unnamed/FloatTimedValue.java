/*
 * Pairs a float with a timestamp held by TimedValue. assign copies only the float from another
 * instance and leaves this instance's time unchanged, while create copies the float under a new
 * time.
 */
package unnamed;

public final class FloatTimedValue extends TimedValue {
    public float value;

    public FloatTimedValue(float value, long time) {
        super(time);
        this.value = value;
    }

    @Override
    public final void assign(TimedValue other) {
        // Throws ClassCastException if other is not a FloatTimedValue.
        FloatTimedValue typedOther = (FloatTimedValue) other;
        this.value = typedOther.value;
    }

    @Override
    public final TimedValue create(long time) {
        return new FloatTimedValue(this.value, time);
    }
}

/*
 * Abstract state for a two-ended float animation: two InsetsValue ends, an interpolator, direction
 * and phase, with subclasses applying values.
 */
package unnamed;

public abstract class FloatRangeState {
    public InsetsValue first;
    public InsetsValue second;
    public InterpolatorSpec interpolator;
    public boolean reversed;
    public int phase;

    public abstract void applyToFirst(float value);

    public abstract void applyToSecond(float value);
}

/*
 * Holds a float animated by a spring: the current value sits in a Compose snapshot state that
 * starts at the from value, and getValue reads it from there.
 */
package unnamed;

public final class AnimatedFloatState implements SharedState {
    public final ComposeOverlay overlay;
    public Spring spring;
    public final MutableState valueState;
    public long lastUpdateTime;
    public Float from;
    public Float to;
    public boolean hasInitialValue;
    public boolean isSettled;

    public AnimatedFloatState(ComposeOverlay overlay, Float inputFrom, Float inputTo, SpringConfig Spec) {
        this.overlay = overlay;
        this.from = inputFrom;
        this.to = inputTo;
        this.valueState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.from);
        Float fromVal = this.from;
        Float toVal = this.to;
        ViewIdRegistry vector = DefaultSaver.INSTANCE;
        // The spring gets the config, the default saver and the same from/to pair that seeded the
        // state.
        this.spring = new Spring(Spec, vector, fromVal, toVal, null);
    }
    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }
}

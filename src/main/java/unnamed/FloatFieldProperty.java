/*
 * Float property whose getter and setter ignore the passed object and read or write the value
 * field of the single FloatHolder given at construction.
 */
package unnamed;

public final class FloatFieldProperty extends OnboardingLayout {
    @Override
    public final float getValue(Object obj) {
        return this.holder.value;
    }

    @Override
    public final void setValue(Object obj, float f) {
        this.holder.value = f;
    }

    public final FloatHolder holder;

    public FloatFieldProperty(FloatHolder holder) {
        this.holder = holder;
    }
}

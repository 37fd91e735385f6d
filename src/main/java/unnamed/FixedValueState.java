/*
 * Value state that always reports the integer fixed at construction. Every with-method ignores its
 * comparator, range or flag arguments and returns this, so chained calls never change the value.
 */
package unnamed;

import java.util.Comparator;

public final class FixedValueState extends ValueState {
    public final int value;

    public FixedValueState(int value) {
        this.value = value;
    }

    @Override
    public final ValueState withComparison(Object value1, Object value2, Comparator comparator) {
        return this;
    }

    @Override
    public final ValueState withRange(int begin, int end) {
        return this;
    }

    @Override
    public final ValueState withFlags(boolean skipBoundsCheck, boolean valueInReverseOrder) {
        return this;
    }

    @Override
    public final ValueState withFlagsInverted(boolean skipBoundsCheck, boolean valueInReverseOrder) {
        return this;
    }

    @Override
    public final int getValue() {
        return value;
    }
}

/*
 * Collects static helpers: remembering a SavedValue in a Composer, converting a pair of packed
 * floats into a pair of packed ints, and throwing a descriptive error for unsupported types.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PackedValueUtils {
    public static final int zeroInt;

    static {
        zeroInt = 0;
    }
    
    public static final long unspecifiedPacked = ConstraintUtils.create(0, 0, 5);

    /**
     * Rebuilds the value when the fixed-or-not status has changed or nothing is remembered yet.
     * Fixed modes share SavedValue.SHARED; any other mode gets a fresh MutableSavedValue with the
     * unspecified packed value and an empty list, which is stored back into the composer.
     */
    public static final SavedValue rememberSavedValue(ModeKey mode, Composer composer) {
        boolean isFixed = PayloadUtils.areEqual(mode, ModeKeys.FIXED);
        boolean changed = composer.changed(isFixed);
        Object value = composer.rememberedValue();

        if (changed || value == ComposerDefaults.EMPTY) {
            if (isFixed) {
                value = SavedValue.SHARED;
            } else {
                value = new MutableSavedValue();
                MutableSavedValue mutableValue = (MutableSavedValue) value;
                mutableValue.packed = unspecifiedPacked;
                mutableValue.items = new ArrayList();
            }

            composer.updateRememberedValue(value);
        }

        return (SavedValue) value;
    }

    /**
     * Takes the float bit patterns from the high and low 32 bits, converts each with
     * MathHelper.roundToInt, and repacks the two ints the same way. The low half is masked so its
     * sign does not spread into the high int.
     */
    public static final long toPackedSize(long packedValue) {
        int packedHighBits = MathHelper.roundToInt(Float.intBitsToFloat((int) (packedValue >> 32)));
        int packedLowBits = MathHelper.roundToInt(Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL)));
        return (long) packedHighBits << 32 | (long) packedLowBits & 0xFFFFFFFFL;
    }

    /**
     * Always throws; the message names the type and points to androidx.compose.foundation.Image.
     */
    public static void throwUnsupportedType(String typeName) {
        String guidance = IndentKt.concat("If you wish to display this ", typeName, ", use androidx.compose.foundation.Image.");
        throw new IllegalArgumentException(HashUtil.concat("Unsupported type: ", typeName, ". ", guidance));
    }
}

/*
 * Table from each RoundingMode ordinal to a fixed number from 1 to 8. Each entry is written in its
 * own try block, so a constant missing at runtime, which raises NoSuchFieldError, leaves only that
 * slot at 0 and the others still filled.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeLookup {
	/**
	 * Sized from the enum at runtime, so any ordinal not assigned below stays 0.
	 */
	public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

	static {
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
	}
}

/*
 * Holds a zero constant; its static initializer also reads the system display density.
 */
package unnamed;

import android.content.res.Resources;

public abstract class DisplayConstants {

	public static final int NO_FLAGS;

	static {
		NO_FLAGS = 0;
		float density = Resources.getSystem().getDisplayMetrics().density;
	}
}

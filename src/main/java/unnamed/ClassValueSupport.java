/*
 * Flags at class load whether java.lang.ClassValue loads; any throwable leaves it false.
 */
package unnamed;

public abstract class ClassValueSupport {
	public static final boolean hasClassValue;

	static {
		boolean ret = false;
		try {
			Class.forName("java.lang.ClassValue");
			ret = true;
		}
		catch(Throwable e) {
		}
		hasClassValue = ret;
	}
}

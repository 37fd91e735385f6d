/*
 * Holds one shared LocalContextKey, built once at class load.
 */
package unnamed;

public abstract class AnimationConstants {
	public static final LocalContextKey sharedInterpolator;

	static {
		sharedInterpolator = new LocalContextKey(new Dispatcher((byte)25), (byte)1);
	}
}

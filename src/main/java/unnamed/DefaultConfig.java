/*
 * Builds one shared Policy from the default backoff preset, a second Backoff and a byte.
 */
package unnamed;

public abstract class DefaultConfig {

	public static final Policy DEFAULT_POLICY;

	static {
		Backoff cache = BackoffPresets.DEFAULT;
		Backoff backoff = new Backoff((byte) 6);
		DEFAULT_POLICY = new Policy(cache, backoff, (byte) 1);
	}
}

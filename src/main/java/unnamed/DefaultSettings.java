/*
 * Single shared instance of a FullScreenContentCallback subclass adding no members.
 */
package unnamed;

public final class DefaultSettings extends FullScreenContentCallback {

	public static final DefaultSettings INSTANCE = new DefaultSettings();
}

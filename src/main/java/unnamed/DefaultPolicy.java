/*
 * Single shared instance of an OnboardingLayout subclass adding no members.
 */
package unnamed;

public final class DefaultPolicy extends OnboardingLayout {

	public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}

/*
 * LifecycleHooks implementation with no members, relying entirely on the interface's default
 * methods.
 */
package unnamed;

public final class EmptyCallback implements LifecycleHooks {
}

/*
 * Exposes a shared default coroutine dispatcher as an interface constant.
 */
package unnamed;

public interface Defaults2 {
    public static final CoroutineDispatcher DEFAULT = CoroutineDispatcher.INSTANCE;
}

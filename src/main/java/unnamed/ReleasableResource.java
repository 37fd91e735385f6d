/*
 * Holds a volatile released flag and warns through CoroutineErrors when checked after release.
 */
package unnamed;

public final class ReleasableResource {

    public volatile boolean released;

    public final void checkNotReleased() {
        if (!released) return;
        CoroutineErrors.warn("Already released");
    }
}

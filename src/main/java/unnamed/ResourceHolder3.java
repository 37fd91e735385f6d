/*
 * Base for holders closed through AutoCloseable: close delegates to releaseResources, which does
 * nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class ResourceHolder3 implements AutoCloseable {
    public final ResourceSource resource;
    public Object cachedValue;
    public final DirectionParser closeHook;

    public ResourceHolder3(ResourceSource resourceSource, long j) {
        this.resource = resourceSource;
        this.closeHook = new DirectionParser((byte) 13);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        releaseResources();
    }

    public void releaseResources() {
    }
}

package unnamed;

/**
 * Adapts a ClosableResource to AutoCloseable, so try-with-resources closes the resource.
 */
public final class ResourceCloser implements AutoCloseable {
    public final ClosableResource resource;

    public ResourceCloser(ClosableResource resource) {
        this.resource = resource;
    }

    @Override
    public final void close() {
        this.resource.close();
    }
}

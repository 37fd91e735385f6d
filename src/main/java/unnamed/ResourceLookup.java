package unnamed;

public final class ResourceLookup implements ResourceResolver {
    /**
     * Returns the empty resource for any file name.
     *
     * @param fileName a file to be looked up
     * @return the empty resource
     */
    @Override
    public final Resource resolve(String fileName) {
        return EmptyResource.INSTANCE;
    }
}

package unnamed;

/**
 * Wrapper whose {@code close()} method does nothing.
 */
public final class NonClosingCursor extends ForwardingWrapper {
    public NonClosingCursor(CursorSource c) {
        super(c);
    }

    /**
     * This is a no-op on purpose, so holders of the wrapper cannot close the underlying source.
     */
    @Override
    public final void close() {}
}

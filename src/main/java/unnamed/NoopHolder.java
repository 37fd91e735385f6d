package unnamed;

/**
 * Shared ContainerHolder with no behaviour of its own.
 */
public final class NoopHolder extends ContainerHolder {
    /**
     * The single shared instance; nothing here prevents making more.
     */
    public static final NoopHolder INSTANCE = new NoopHolder();
}

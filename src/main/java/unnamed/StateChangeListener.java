package unnamed;

/**
 * Callback for state changes of a source.
 */
public interface StateChangeListener extends ux5 {
    /**
     * Called when the state of the source changes.
     *
     * @param source The component whose state has changed.
     * @param event The event that changed the {@code source}'s state.
     */
    void onStateChanged(vx5 source, fx5 event);
}

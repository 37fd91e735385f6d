/*
 * Holds an ObservableState as a StateBase, with no behaviour of its own.
 */
package unnamed;

public final class StateWrapper extends StateBase {
    public final ObservableState state;

    public StateWrapper(ObservableState stateWithLifecycle) {
        this.state = stateWithLifecycle;
    }
}

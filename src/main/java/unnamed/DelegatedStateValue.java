/*
 * Adapts a StateSource to readiness and value queries, reading its ready flag and its state's
 * value again on every call.
 */
package unnamed;

public final class DelegatedStateValue implements ReadyCheck, SharedState {
    public final StateSource source;

    public DelegatedStateValue(StateSource source) {
        this.source = source;
    }

    @Override
    public final boolean isReady() {
        return source.ready;
    }

    @Override
    public final Object getValue() {
        return source.state.getValue();
    }
}

/*
 * Keeps an owner fetcher and a MutableState from StateFlowFactory.create(null); state starts null
 * and is not set here.
 */
package unnamed;

public final class PendingState {

    public final MutableState scope;
    public MeasureScope3 state;

    public final Id5Fetcher owner;

    public PendingState(final DebugModeAware debugModeAware, Id5Fetcher owner, ConfigRepository configRepository) {
        this.owner = owner;
        this.scope = StateFlowFactory.create(null);
    }

}

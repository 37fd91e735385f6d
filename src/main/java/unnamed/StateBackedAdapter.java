/*
 * Adapts a StateHolder2 to AbstractStateProvider by returning the same object as both the state
 * type and the state owner.
 */
package unnamed;

public final class StateBackedAdapter extends AbstractStateProvider {
    public final StateHolder2 state;

    public StateBackedAdapter(StateHolder2 stateHolder) {
        this.state = stateHolder;
    }

    @Override
    public final ts2 getStateType() {
        return this.state;
    }

    @Override
    public final KeyDescriptor getStateOwner() {
        return this.state;
    }
}

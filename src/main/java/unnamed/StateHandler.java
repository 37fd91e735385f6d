/*
 * Base for handlers notified on entering and leaving a state.
 */
package unnamed;

public abstract class StateHandler {

    public abstract void onEnter(StateTransition transition);

    public abstract void onExit(StateTransition transition);

    public ContextProvider state;
}

/*
 * Callback interface that delivers one ListenerState through onState.
 */
package unnamed;

public interface StateListener {
    void onState(ListenerState state);
}

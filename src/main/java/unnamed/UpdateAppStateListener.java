/*
 * Single-method callback through which an AppState is delivered to the implementer.
 */
package unnamed;

public interface UpdateAppStateListener {
    void onUpdateAppState(final AppState state);
}

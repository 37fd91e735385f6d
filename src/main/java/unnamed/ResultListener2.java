/*
 * Callback interface that delivers one ListenerResult through onResult.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(ListenerResult result);
}

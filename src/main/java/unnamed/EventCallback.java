/*
 * Single-method callback that receives each event as a CallbackEvent.
 */
package unnamed;

public interface EventCallback {
    void onEvent(CallbackEvent event);
}

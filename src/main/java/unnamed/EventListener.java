/*
 * Callback that receives a ControllerInfo and an int event code and returns nothing.
 */
package unnamed;

public interface EventListener {
    void onEvent(ControllerInfo controllerInfo, int event);
}

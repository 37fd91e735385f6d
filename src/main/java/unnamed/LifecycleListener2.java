/*
 * Two callbacks that implementers receive, one for an open event and one for a close event.
 */
package unnamed;

public interface LifecycleListener2 {
    public void onOpen();
    public void onClose();
}

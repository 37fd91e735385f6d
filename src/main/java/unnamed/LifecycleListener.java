/*
 * Callback contract for destroy, pause and resume notifications.
 */
package unnamed;

public interface LifecycleListener {
    void onDestroy();

    void onPause();

    void onResume();
}

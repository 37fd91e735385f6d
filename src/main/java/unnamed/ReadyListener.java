/*
 * Single-method callback that is told readiness through notifyReady.
 */
package unnamed;

public interface ReadyListener {
   void notifyReady();
}

/*
 * Contract for objects that expose a ControllerCallback store and an onCreate hook.
 */
package unnamed;

public interface LifecycleHost {
   ControllerCallback getStore();

   void onCreate();
}

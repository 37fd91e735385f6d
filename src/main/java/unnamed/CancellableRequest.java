/*
 * Base for a request that can be cancelled and that reports to a result callback.
 */
package unnamed;

public abstract class CancellableRequest {
   public abstract void cancel();

   public abstract void setResultCallback(ResultCallback listener);
}

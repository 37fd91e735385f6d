/*
 * A callback that receives a single CallbackResult.
 */
package unnamed;

public interface ResultCallback3 extends BaseCallback {
    void onResult(CallbackResult result);
}

/*
 * Callback that receives one result as two byte arrays, data and extra.
 */
package unnamed;

public interface DataCallback {
    void onResult(byte[] data, byte[] extra);
}

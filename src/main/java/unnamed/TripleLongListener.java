/*
 * Callback interface that receives three long values in one call.
 */
package unnamed;

public interface TripleLongListener {
    void onValues(long first, long second, long third);
}

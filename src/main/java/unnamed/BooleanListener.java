/*
 * Callback that receives a single boolean state each time that state changes.
 */
package unnamed;

public interface BooleanListener {
    public void onStateChanged(boolean enabled);
}

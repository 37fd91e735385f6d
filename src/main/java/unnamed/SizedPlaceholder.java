/*
 * Passes its layout id to PlaceholderBase and adds nothing of its own.
 */
package unnamed;

public final class SizedPlaceholder extends PlaceholderBase {
    
    public SizedPlaceholder(int layoutId) {
        super(layoutId);
    }
}

/*
 * A layout modifier that only prints itself as <Head>.
 */
package unnamed;

public final class HeadTag extends LayoutModifierBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}

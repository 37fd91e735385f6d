/*
 * Stateless singleton that appends a ScaleLayout, built with true and 1.0f, to whatever modifier
 * it receives.
 */
package unnamed;

public final class DefaultSizeTransform implements ModifierTransform {
    public static final DefaultSizeTransform INSTANCE = new DefaultSizeTransform();

    @Override
    public final ComposeModifier apply(ComposeModifier modifier) {
        return modifier.then(new ScaleLayout(true, 1.0f));
    }
}

/*
 * A final MutableBuilder subclass that only forwards its parent to the superclass constructor.
 */
package unnamed;

public final class GeneratedBuilder extends MutableBuilder {
    public GeneratedBuilder(BuilderParent builderParent) {
        super(builderParent);
    }
}

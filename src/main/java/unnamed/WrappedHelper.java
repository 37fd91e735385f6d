/*
 * Adds no behavior and passes the given GeneratedMessage to WrapperBase's constructor.
 */
package unnamed;

public final class WrappedHelper extends WrapperBase {
    public WrappedHelper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}

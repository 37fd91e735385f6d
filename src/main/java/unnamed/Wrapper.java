/*
 * MutableBuilder subclass that adds nothing beyond passing its MutableSource to the superclass.
 */
package unnamed;

public final class Wrapper extends MutableBuilder {
    public Wrapper(MutableSource source) {
        super(source);
    }
}

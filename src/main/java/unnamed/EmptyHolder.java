/*
 * Offers a shared Placeholder built from 0 and a factory for fresh ones.
 */
package unnamed;

public abstract class EmptyHolder {

    public static final Placeholder DEFAULT = new Placeholder(0);

    public static final Placeholder createEmpty() {
        return new Placeholder();
    }
}

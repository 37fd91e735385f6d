/*
 * Descriptor that hands three ints and a string to BaseDescriptor and keeps a reference to a
 * parent MediaSessionHolder.
 */
package unnamed;

public final class ChildDescriptor extends BaseDescriptor {
    public final MediaSessionHolder parent;

    public ChildDescriptor(MediaSessionHolder a, int i, int i2, int i3, String str) {
        // The base constructor takes the string third and the last int fourth, so the arguments
        // are reordered here.
        super(i, i2, str, i3);
        this.parent = a;
    }
}

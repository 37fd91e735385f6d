package unnamed;

/**
 * Read-only indexed view over a given Object array, with one shared empty instance.
 */
public final class ImmutableObjectArray extends ImmutableBase {

    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0]);
    public final Object[] elements;

    public ImmutableObjectArray(Object[] elements) {
        super(0, 0);
        this.elements = elements;
    }

    @Override
    public final Object get(int i) {
        // No own bounds check; an index outside the array throws ArrayIndexOutOfBoundsException.
        return this.elements[i];
    }
}

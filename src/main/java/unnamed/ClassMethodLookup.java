/*
 * Method lookup over one class; construction may throw NoSuchMethodException.
 */
package unnamed;

public final class ClassMethodLookup extends MethodLookupBase {
    public ClassMethodLookup(Class forClass) throws NoSuchMethodException {
        super(forClass);
    }
}

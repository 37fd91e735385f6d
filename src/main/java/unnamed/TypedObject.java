/*
 * A base type whose type is TrackTypes.defaultType unless a subclass overrides it, and whose text
 * form is its simple class name.
 */
package unnamed;

public abstract class TypedObject {
    public int getType() {
        return TrackTypes.defaultType;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}

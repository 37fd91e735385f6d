/*
 * Builds the static TABLE schema once at class load from three TypeCodes entries, passing the
 * count 3 explicitly.
 */
package unnamed;

public abstract class ValueTypes {
    public static final MessageSchema TABLE;

    static {
        Object[] types = {TypeCodes.TYPE_FIRST, TypeCodes.TYPE_SECOND, TypeCodes.TYPE_THIRD};
        ListCursor emptyCursor = AbstractResult.EMPTY_CURSOR;
        ArrayChecks.checkNotNull(3, types);
        TABLE = AbstractResult.createSchema(3, types);
    }
}

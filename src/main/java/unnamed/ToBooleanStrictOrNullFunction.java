/*
 * Function object that turns a string into a Boolean only for the exact, case-sensitive texts
 * "true" and "false", and returns null for anything else, such as "True" or "1".
 */
package unnamed;

public final class ToBooleanStrictOrNullFunction extends FunctionReferenceImpl
        implements Action {
    public static final ToBooleanStrictOrNullFunction INSTANCE = new ToBooleanStrictOrNullFunction(1, StringConversions.class, "toBooleanStrictOrNull",
            "toBooleanStrictOrNull(Ljava/lang/String;)Ljava/lang/Boolean;", 1);

    public ToBooleanStrictOrNullFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override public final Object invoke(Object p0) {
        String p1 = (String) p0;
        // A null argument throws NullPointerException here rather than yielding null.
        p1.getClass();
        if (p1.equals("true")) {
            return Boolean.TRUE;
        }
        if (p1.equals("false")) {
            return Boolean.FALSE;
        }
        return null;
    }
}

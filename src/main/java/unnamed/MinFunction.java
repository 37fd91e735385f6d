/*
 * Callable reference to an integer min function. invoke unboxes both arguments as Number,
 * truncates each to int and returns the smaller as an Integer.
 */
package unnamed;

public final class MinFunction extends FunctionReferenceBase implements BinaryFunction {
    public static final MinFunction MIN;

    static {
        MinFunction minFunction = new MinFunction(2, MathFunctions.class, "min", "min(II)I", 1);
        MIN = minFunction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For example, invoke(3.9, 2L) computes min(3, 2) and returns 2.
        return Integer.valueOf(
                Math.min(((Number) p1).intValue(), ((Number) p2).intValue()));
    }

    public MinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

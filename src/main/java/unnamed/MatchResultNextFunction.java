/*
 * Wraps MatchFinder.next as a one-argument function, so a caller can step from one match result to
 * the next through Function1.
 */
package unnamed;

public final class MatchResultNextFunction extends FunctionReference implements Function1 {
    /**
     * A single shared instance; the constructor arguments give the arity of 1, the owner class,
     * the name "next" and the JVM signature of the target.
     */
    public static final MatchResultNextFunction NEXT_MATCH = new MatchResultNextFunction(1, MatchFinder.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatchResultNextFunction(int i, Class cls, String str, String str2, int i1) {
        super(i, cls, str, str2, i1);
    }

    @Override
    public final Object invoke(Object obj) {
        MatchFinder p0 = (MatchFinder) obj;
        // A null receiver throws NullPointerException here instead of reaching next.
        p0.getClass();
        return p0.next();
    }
}

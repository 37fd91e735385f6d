/*
 * Class loading sets DEFAULT_FLAGS to zero and passes xcc.x of ue.a and rod.e() to p0d.a.
 */
package unnamed;

public abstract class AppInitializer {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ok3 receiver = ue.a;
        rla flow = rod.e();
        receiver.getClass();
        p0d.a(xcc.x(receiver, flow));
    }
}

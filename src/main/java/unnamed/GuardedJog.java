/*
 * Passes the given values to AbstractJog's constructor and adds nothing else.
 */
package unnamed;

public final class GuardedJog extends AbstractJog {
    public GuardedJog(ProtoBase values) {
        super(values);
    }
}

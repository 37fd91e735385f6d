/*
 * Concrete AbstractJog bound to a ProtoBase, adding no behaviour.
 */
package unnamed;

public final class ProtoJog extends AbstractJog {
    public ProtoJog(ProtoBase protoBase) {
        super(protoBase);
    }
}

/*
 * A WrapperBase subclass that adds nothing of its own beyond passing the proto up.
 */
package unnamed;

public final class MessageWrapper extends WrapperBase {
    public MessageWrapper(ProtoBase proto) {
        super(proto);
    }
}

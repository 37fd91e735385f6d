/*
 * ProtoBuilder subclass that only forwards its message to the superclass constructor.
 */
package unnamed;

public final class MessageWrapper extends ProtoBuilder
{
    public MessageWrapper(final ProtoMessage message)
    {
        super(message);
    }
}

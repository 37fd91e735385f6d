/*
 * Message builder that only hands its default instance to the base builder.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilderBase {
    public ProtoBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Pairs a ContentItem with a FragmentBinding built from that item's content and the given parent.
 */
package unnamed;

public final class ChannelBinding {
    public final ContentItem session;
    public final FragmentBinding binding;

    public ChannelBinding(BindingParent parent, ContentItem session) {
        this.session = session;
        this.binding = new FragmentBinding(session.content, parent);
    }
}

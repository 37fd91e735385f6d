/*
 * Builds its setter lazily: the constructor prepares a delegate from a LazyInitializer holding
 * this node, and getSetter returns its value cast to SetterImpl. Each copy method creates a new
 * node with the same binding, so every copy gets its own lazy setter.
 */
package unnamed;

/**
 * Property node whose setter is created lazily on first access.
 */
public final class SetterModifierNode extends PropertyNode implements SetterOwner {

    // Stored Value
    public final LazyValue setterLazy;

    public SetterModifierNode(DeclarationContainer supplier, NodeBinding binding, NodeDescriptor options) {
        super(supplier,binding, options);

        LazyInitializer module = new LazyInitializer((byte)12, this);
        setterLazy = JsonUtils.createDelegate(SourceType.PUBLICATION, module);
    }

    @Override
    public final PropertyNode copyWithNode(DeclarationContainer newSupplierProvider, NodeDescriptor renderData) {
        return new SetterModifierNode(newSupplierProvider, getBinding(), renderData);
    }

    @Override
    public final Setter getSetter() {
        // The cast throws if the lazy value is not a SetterImpl.
        return (SetterImpl) setterLazy.getValue();
    }

    @Override public final CopyableNode copyWithModifier(DeclarationContainer container, NodeDescriptor descriptor) {
        return new SetterModifierNode(container, getBinding(), descriptor);
    }
}

/*
 * Resolves objects by type from a DefinitionRegistry. invoke looks up the definition for a type
 * and builds it with the registry holder's builder for that definition's key. createSession wraps
 * the type, qualifier and callback into an InvocationSession over the same registry.
 */
package unnamed;

public final class ChannelInvoker {
    public final DefinitionRegistry registry;

    public ChannelInvoker(DefinitionRegistry registry) {
        this.registry = registry;
    }

    public final InvocationSession createSession(KClass type, Qualifier qualifier, ComposeLambda2 callback) {
        // The getClass calls fail fast with NullPointerException when type or qualifier is null.
        type.getClass();
        qualifier.getClass();
        return new InvocationSession(type, this.registry, qualifier, callback);
    }

    public final Object invoke(KClass type) {
        try {
            type.getClass();
            DefinitionRegistry source = this.registry;
            Definition definition = source.findDefinition(type);
            // A missing definition surfaces as DefinitionNotFoundException carrying the type's
            // name. That exception, like any failure from the builder, leaves through sneakyThrow
            // without being wrapped.
            if (definition == null) {
                throw new DefinitionNotFoundException(type.getName());
            }
            return ((BuilderHolder) source.holder).builderFor(definition.key).build(definition);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Suspend-lambda wrapper whose descriptors both return the held FunctionHolder. invoke delegates
 * to the invoker stored in that holder's lazy invoker value.
 */
package unnamed;

public final class SuspendLambdaInvoker extends SuspendLambdaBase implements BinaryFunction {
    public final FunctionHolder target;

    public SuspendLambdaInvoker(final FunctionHolder target) {
        this.target = target;
    }

    @Override
    public final DeclarationOwner getDescriptor() {
        return this.target;
    }

    @Override
    public final KeyDescriptor getFunctionDescriptor() {
        return this.target;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The lazy value must produce a SuspendLambdaInvoker, otherwise the cast throws
        // ClassCastException; its call receives both arguments unchanged.
        return ((SuspendLambdaInvoker) this.target.invoker.getValue()).call(o, o2);
    }
}

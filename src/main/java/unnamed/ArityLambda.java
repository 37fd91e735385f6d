/*
 * A continuation-based lambda base that stores its parameter count for getArity. When it has no
 * completion continuation, it renders itself through the shared type factory instead of the
 * inherited continuation text.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ArityLambda extends ContinuationImpl implements FunctionWithArity {
    private final int arity;

    public ArityLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        return TypeFactoryHolder.factory.renderLambda(this);
    }
}

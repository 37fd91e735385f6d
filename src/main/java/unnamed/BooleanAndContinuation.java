/*
 * Runs a two-boolean step as a lambda of arity three. invoke copies both values into a new
 * instance bound to the given continuation and runs invokeSuspend at once. That returns both
 * values ANDed when mustCheckFirst is set, and otherwise just the second.
 */
package unnamed;

public final class BooleanAndContinuation extends ArityLambda implements SuspendFunction2 {
    
    public final boolean mustCheckFirst;
    public boolean firstValue;
    public boolean secondValue;

    public BooleanAndContinuation(boolean mustCheckFirst, g12 continuation) {
        super(3, continuation);
        this.mustCheckFirst = mustCheckFirst;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object continuation) {
        // Each call works on a fresh instance, so the fields of this template object are never
        // written.
        BooleanAndContinuation instance = new BooleanAndContinuation(this.mustCheckFirst, (g12) continuation);
        instance.firstValue = (boolean) arg0;
        instance.secondValue = (boolean) arg1;

        Object unit = instance.invokeSuspend(agb.a);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean first = this.firstValue;
        boolean second = this.secondValue;

        ResultUtils.throwOnFailure(result);
        
        return mustCheckFirst?first && second : second;
    }
}

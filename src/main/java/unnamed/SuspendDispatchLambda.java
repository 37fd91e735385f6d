/*
 * Wraps one of six SuspendOwner operations as a two-argument suspend lambda, with mode picking
 * which: 0 load, 1 collect, 2 refresh, 3 connect, 4 sync, anything else observe. invoke builds a
 * fresh instance through create and runs invokeSuspend on it with Unit, which calls the owner
 * method only on first entry and returns the coroutine-suspended marker when that method suspends.
 * Resumption re-enters invokeSuspend, where the started flag keeps the operation from running
 * twice.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SuspendDispatchLambda extends ArityLambda implements Function2 {
    public final SuspendOwner owner;
    /**
     * Set before the owner call so a resumed frame returns Unit instead of starting the operation
     * again.
     */
    public boolean started;
    public final byte mode;

    public SuspendDispatchLambda(SuspendOwner owner, Continuation continuation, byte mode) {
        // Arity 2 matches Function2: a coroutine scope and the completion continuation.
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte mode = this.mode;
        SuspendOwner owner = this.owner;
        switch (mode) {
            case 0: return new SuspendDispatchLambda(owner, completion, (byte) 0);
            case 1: return new SuspendDispatchLambda(owner, completion, (byte) 1);
            case 2: return new SuspendDispatchLambda(owner, completion, (byte) 2);
            case 3: return new SuspendDispatchLambda(owner, completion, (byte) 3);
            case 4: return new SuspendDispatchLambda(owner, completion, (byte) 4);
            default: return new SuspendDispatchLambda(owner, completion, (byte) 5);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope4 scope = (CoroutineScope4) value;
        Continuation continuation = (Continuation) completion;
        switch (mode) {
            case 0: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
            case 1: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
            case 2: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
            case 3: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
            case 4: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
            default: return ((SuspendDispatchLambda) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.mode;
        Object returned = Unit.INSTANCE;
        SuspendOwner owner = this.owner;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (mode) {
            case 0: {
                boolean started = this.started;
                // A failed result from a resumption is rethrown before the started flag is
                // consulted.
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    // The owner's own return value is dropped; callers see either the suspended
                    // marker or Unit.
                    if (owner.load(this) == suspended) returned = suspended;
                }
                return returned;
            }
            case 1: {
                boolean started = this.started;
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    if (owner.collect(this) == suspended) returned = suspended;
                }
                return returned;
            }
            case 2: {
                boolean started = this.started;
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    if (owner.refresh(this) == suspended) returned = suspended;
                }
                return returned;
            }
            case 3: {
                boolean started = this.started;
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    if (owner.connect(this) == suspended) returned = suspended;
                }
                return returned;
            }
            case 4: {
                boolean started = this.started;
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    if (owner.sync(this) == suspended) returned = suspended;
                }
                return returned;
            }
            // Reached for mode 5 and for any byte outside 0 to 4 passed to the constructor.
            default: {
                boolean started = this.started;
                ResultUtils.throwOnFailure(result);
                if (!started) {
                    this.started = true;
                    if (owner.observe(this) == suspended) returned = suspended;
                }
                return returned;
            }
        }
    }
}

/*
 * Callable reference of arity two to lockWithoutOwner, kept as one shared instance. invoke casts
 * its arguments to a CoroutineMutex and a ContinuationRef and calls acquire. A COROUTINE_SUSPENDED
 * result is passed back untouched so the caller suspends, and any other result becomes UnitValue.
 */
package unnamed;

public final class LockWithoutOwnerFunction extends FunctionReferenceBase implements BinaryFunction {

    public static final LockWithoutOwnerFunction LOCK_WITHOUT_OWNER = new LockWithoutOwnerFunction(2, MiscUtils.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object result = ((CoroutineMutex) p0).acquire((ContinuationRef) p1);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public LockWithoutOwnerFunction(int arity, Class<?> ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

}

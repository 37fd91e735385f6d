/*
 * Creates a coroutine scope for work tied to a ResourceHolder2. The scope's context combines a
 * shared exception handler, the IO dispatcher, DispatcherHolder.element and a new ParentJob
 * created with a null parent.
 */
package unnamed;

public final class ScopeHolder2 {
    public final CoroutineScope3 scope;
    public final ResourceHolder2 store;

    /**
     * A single handler shared by every instance.
     */
    public static final CoroutineErrorHandler exceptionHandler =
            new CoroutineErrorHandler(SerializerDescriptor.INSTANCE, (byte) 1);

    public ScopeHolder2(ResourceHolder2 store) {
        IoDispatcher dispatcher = DispatcherDefaults.io;
        CoroutineErrorHandler coroutineExceptionHandler = exceptionHandler;

        ContextChain plus = Contexts.combine(coroutineExceptionHandler, dispatcher);

        this.store = store;
        // Each instance gets its own ParentJob, so its scope's job is separate from every other
        // instance's.
        scope = StringResolver.scopeOf(plus.plus(DispatcherHolder.element).plus(new ParentJob(null)));
    }
}

/*
 * Adapts FrameEndCallbackScheduler.scheduleFrameEndCallback to the FrameEndCallbackHandler
 * interface. equals and hashCode are both based on the function reference returned by
 * getFunctionDelegate, so two adapters are equal whenever their delegates' equals says so.
 */
package unnamed;

public final class FrameEndCallbackAdapter
implements FrameEndCallbackHandler,
FunctionAdapter
{
    public final FrameEndCallbackScheduler frameScheduler;

    public FrameEndCallbackAdapter(FrameEndCallbackScheduler frameScheduler) {
        this.frameScheduler = frameScheduler;
    }

    @Override
    public final Function getFunctionDelegate() {
        // A new FunctionReference is built on every call, which is why equality relies on its
        // equals and not on identity.
        return new FunctionReference(1, this.frameScheduler, FrameEndCallbackScheduler.class, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0);
    }

    @Override
    public final boolean equals(Object object) {
        // The other object must implement both interfaces; a FunctionAdapter that is not a
        // FrameEndCallbackHandler is never equal.
        if (object instanceof FrameEndCallbackHandler && object instanceof FunctionAdapter) {
            return this.getFunctionDelegate().equals(((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}

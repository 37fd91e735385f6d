/*
 * Runs one of three suspend blocks on the IO dispatcher, chosen by variant. Variants 0 and 1, and
 * any other value, map to SuspendBlock kinds 25, 26 and 27, and each block is built around this
 * adapter. The String argument is not passed on. The continuation goes to
 * CoroutineLauncher.runWithContext, whose result is returned as is, possibly a suspension marker.
 */
package unnamed;

public final class SuspendCallAdapter extends SuspendingAdapter {
    public final FlowOwner owner;
    public final byte variant;

    public SuspendCallAdapter(FlowOwner flowOwner, byte b) {
        super();
        // The variant is fixed at construction, so one instance always runs the same block kind.
        this.variant = b;
        this.owner = flowOwner;
    }

    @Override
    public final Object execute(String str, g12 continuation) {
        byte b = this.variant;
        switch (b) {
            case 0: {
                em2 coroutineContext = ky2.a;
                return CoroutineLauncher.runWithContext(IoDispatcher.instance, new SuspendBlock(this, null, (byte) 25), continuation);
            }
            case 1: {
                em2 coroutineContext = ky2.a;
                return CoroutineLauncher.runWithContext(IoDispatcher.instance, new SuspendBlock(this, null, (byte) 26), continuation);
            }
            default: {
                em2 coroutineContext = ky2.a;
                return CoroutineLauncher.runWithContext(IoDispatcher.instance, new SuspendBlock(this, null, (byte) 27), continuation);
            }
        }
    }
}

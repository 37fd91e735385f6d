/*
 * One task object serves two callback interfaces, and the target field is cast differently for
 * each. dispatch treats it as a surface callback adapter whose target is a queue controller, while
 * invoke treats it as a bitmap handed to a consumer with the stored value and code.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask implements ItemCallback, ResultCallback {
    public final byte mode;
    public final Object target;
    public final int value;
    public final int code;

    public RemoteCallTask(Object target, int value, int code, byte mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
        this.code = code;
    }

    @Override // unnamed.ItemCallback
    public void dispatch(ParcelHost host, int index) throws RemoteException {
        byte mode = this.mode;
        int code = this.code;
        int value = this.value;
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) this.target;
        switch (mode) {
            case 0:
                host.notifyResult(((QueueController) adapter.target).id, index, value, code);
                return;
            default:
                host.notifyResult(((QueueController) adapter.target).id, index, value, code);
                return;
        }
    }

    @Override // unnamed.ResultCallback
    public void invoke(Object o) {
        BitmapWrapper bitmap = (BitmapWrapper) this.target;
        int code = this.code;
        ((BitmapConsumer) o).accept(bitmap, value, code);
    }
}

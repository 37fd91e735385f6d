package unnamed;

import android.os.IInterface;

/**
 * Binder interface for reporting task outcomes and status codes, and for looking up, cancelling
 * and releasing tasks and registering listeners.
 */
public interface RemoteCallbackBinder extends IInterface {
    void sendStatus(ObjectWrapperUtils status, int code);

    void onFailure(WrappedObject task);

    void onSuccessWithToken(WrappedObject task, String token);

    void onComplete(WrappedObject task);

    void onCancelled(WrappedObject task);

    void registerListener(TaskListener callback);

    WrappedObject getTask(String taskId);

    void cancelTask(WrappedObject task);

    void release();
}

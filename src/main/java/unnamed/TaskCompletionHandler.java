package unnamed;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/**
 * Completion listener of the start-up tasks of AppApplication; kind picks the task:
 * 11, the CastContext load of a CastManager (target); 1, the Firebase messaging token asked for by the application
 * (target).
 */
public final class TaskCompletionHandler<T> implements OnCompleteListener<T> {

    public final int kind;
    public final Object target;

    public TaskCompletionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task<T> task) {
        switch (kind) {
            case 11: {
                CastManager castManager = (CastManager) target;
                if (task.isSuccessful()) {
                    castManager.onCastContextLoaded((CastContext) task.getResult());
                } else {
                    castManager.onCastContextLoadFailure(task.getException());
                }
                return;
            }
            case 1: {
                // The token itself is registered by the push provider; the application only reports the outcome.
                if (task.isSuccessful()) {
                    Timber.d("Firebase messaging token = %s", task.getResult());
                } else {
                    Timber.w(task.getException(), "Fetching the Firebase messaging token failed");
                }
            }
        }
    }
}

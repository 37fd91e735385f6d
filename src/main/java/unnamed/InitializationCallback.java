/*
 * Runs one of two steps of SDK initialization, chosen by caseId. Case 0 reports a failure: it logs
 * the message, tells any registered callback FAILED, and clears the stored context, the callback
 * and the static flag c. Any other caseId finishes initialization. A null message counts as
 * success and a non-null one as an error. When a callback is registered, either result is posted
 * to the main looper as an InitializationNotifyTask. Then flag b is set and c is cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.PrebidContextHolder;

public final class InitializationCallback implements Runnable {
    /**
     * 0 selects the failure path; any other value selects the completion path.
     */
    public final byte caseId;
    public final InitializationNotifier notifier;
    public final String message;

    public InitializationCallback(InitializationNotifier notifier, String message, byte caseId) {
        this.caseId = caseId;
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                String error = this.message;
                InitializationNotifier initializationNotifier = this.notifier;
                LogUtil.a(error);
                InitializationNotifierCallback initializationNotifierCallback = initializationNotifier.a;
                if (initializationNotifierCallback != null) {
                    initializationNotifierCallback.onInitializationComplete(InitializationStatus.FAILED);
                }
                PrebidContextHolder.a = null;
                initializationNotifier.a = null;
                InitializationNotifier.c = false;
                return;
            default:
                String errorMessage = this.message;
                InitializationNotifier currentNotifier = this.notifier;
                if (errorMessage == null) {
                    LogUtil.d(3, "InitializationNotifier", "Prebid SDK 3.3.4 initialized");
                    if (currentNotifier.a != null) {
                        InitializationNotifyTask initializationNotifyTask = new InitializationNotifyTask(currentNotifier, (byte) 0);
                        // The notification is posted to the main looper rather than called here,
                        // so the callback runs on the main thread whichever thread runs this task.
                        new Handler(Looper.getMainLooper()).post(initializationNotifyTask);
                    }
                } else {
                    LogUtil.b("InitializationNotifier", errorMessage);
                    if (currentNotifier.a != null) {
                        InitializationNotifyTask failureTask = new InitializationNotifyTask(currentNotifier, errorMessage);
                        new Handler(Looper.getMainLooper()).post(failureTask);
                    }
                }
                InitializationNotifier.b = true;
                InitializationNotifier.c = false;
                return;
        }
    }
}

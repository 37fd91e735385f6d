package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

import timber.log.Timber;

/**
 * Receives the Firebase installation auth token that AppApplication asks for in debug mode only, and logs it so
 * that a tester can pick this installation in the Firebase console.
 */
public final class TokenResultHandler implements OnCompleteListener<InstallationTokenResult> {

    @Override
    public void onComplete(Task<InstallationTokenResult> task) {
        if (task.isSuccessful()) {
            Timber.d("Firebase installation auth token = %s", task.getResult().getToken());
        } else {
            Timber.w(task.getException(), "Fetching the Firebase installation auth token failed");
        }
    }
}

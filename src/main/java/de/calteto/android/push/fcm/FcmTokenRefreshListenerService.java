/*
 * When the instance ID token is refreshed, reads the current token and logs it at debug level;
 * nothing else is done with it.
 */
package de.calteto.android.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class FcmTokenRefreshListenerService extends FirebaseInstanceIdService {
    private static final String TAG = "FcmTokenRefService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.tag(TAG).d("Refreshed token: %s", refreshedToken);
    }
}

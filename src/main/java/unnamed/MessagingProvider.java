/*
 * Resolves the FirebaseMessaging instance from the Airship configuration. With no fcmSenderId it
 * takes the default Firebase app's instance. Otherwise it looks up the FirebaseAppEntry registered
 * under the trimmed id, then notifies that entry's access callback while holding
 * FirebaseAppEntry.LOCK. Last, it fetches FirebaseMessaging from that app.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.urbanairship.Airship;
import com.urbanairship.AirshipConfigOptions;

import java.util.ArrayList;

public final class MessagingProvider {

    public static FirebaseMessaging getFirebaseMessaging() {
        Airship.a.getClass();
        AirshipConfigOptions options = (Airship.l()).b();
        String fcmSenderId = options.D;
        // Null and empty both select the default app; an id made only of spaces takes the named
        // path.
        if (fcmSenderId == null || fcmSenderId.length() == 0) {
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(FirebaseAppEntry.getDefaultApp());
            }
            instance.getClass();
            return instance;
        }


        FirebaseAppEntry app;
        fcmSenderId.getClass();
        synchronized (FirebaseAppEntry.LOCK) {
            // The lookup uses the trimmed id, but the error message below shows it untrimmed.
            app = (FirebaseAppEntry) FirebaseAppEntry.APPS_BY_NAME.get(fcmSenderId.trim());
            final boolean emptyAppList;
            if (app == null) {
                ArrayList availableAppNames = FirebaseAppEntry.getAppNames();
                if (availableAppNames.isEmpty()) {
                    emptyAppList = true;
                } else {
                    emptyAppList = false;
                }
                // For id foo and apps a and b the message reads "FirebaseApp with name foo doesn't
                // exist. Available app names: a, b"; with no apps it ends right after "exist. ".
                Object[] messageParts = new Object[]{fcmSenderId, !emptyAppList ? "Available app names: " + TextUtils.join(", ", availableAppNames) : ""};
                StringBuilder message = new StringBuilder("FirebaseApp with name ");
                message.append(messageParts[0]);
                message.append(" doesn't exist. ");
                message.append(messageParts[1]);
                throw new IllegalStateException(message.toString());
            }
            ((AppCallback) app.accessCallback.get()).notifyAccessed();
        }

        FirebaseMessaging messaging = (FirebaseMessaging) app.get(FirebaseMessaging.class);
        messaging.getClass();
        return messaging;

    }
}

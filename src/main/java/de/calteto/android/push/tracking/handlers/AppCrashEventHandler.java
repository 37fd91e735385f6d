/*
 * Sends the app-crash event to A4S with a fixed payload holding one flag, set to the YES key.
 */
package de.calteto.android.push.tracking.handlers;

import android.content.Context;

import com.ad4screen.sdk.A4S;

import de.calteto.android.push.PushConstant;
import de.calteto.player.push.AccengageEvent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppCrashEventHandler implements CustomEventHandler<String> {

    private static final String TAG = AppCrashEventHandler.class.getSimpleName();

    private final Context mAppContext;

    public AppCrashEventHandler(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void handle(String errorMsg) {
        // The error message is only logged and never reaches the payload.
        Timber.tag(TAG).d("handle() called with: errorMsg = [" + errorMsg + "]");

        try {
            JSONObject payload = new JSONObject();

            payload.put(PushConstant.KEY_STREAM_APP_CRASH.getKey(), PushConstant.YES.getKey());

            String json = payload.toString();
            // Naming the charset makes this call declare the checked UnsupportedEncodingException.
            // It is caught below together with JSON failures, and both are logged rather than
            // passed on.
            json = new String(json.getBytes(), "UTF-8");
            Timber.tag(TAG).d("Custom event payload ->%s", json);
            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_APP_CRASH.getCode(), json);
        } catch (UnsupportedEncodingException | JSONException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}

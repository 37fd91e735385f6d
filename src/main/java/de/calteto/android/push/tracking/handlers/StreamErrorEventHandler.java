/*
 * Sends the stream-error event to A4S with a fixed one-flag payload set to the YES key. The error
 * message is only logged and never becomes part of the payload.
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

public class StreamErrorEventHandler implements CustomEventHandler<String> {

    private static final String TAG = StreamErrorEventHandler.class.getSimpleName();

    private final Context mAppContext;

    public StreamErrorEventHandler(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void handle(String errorMsg) {
        Timber.tag(TAG).d("handle() called with: errorMsg = [" + errorMsg + "]");

        try {
            JSONObject payload = new JSONObject();;

            payload.put(PushConstant.KEY_STREAM_ERROR.getKey(), PushConstant.YES.getKey());

            String json = payload.toString();
            // Supplying the charset by name is what brings in the checked
            // UnsupportedEncodingException. It and any JSON failure are caught and logged, so the
            // caller never sees a failure.
            json = new String(json.getBytes(), "UTF-8");
            Timber.tag(TAG).d("Custom event payload ->%s", json);
            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR.getCode(), json);
        } catch (UnsupportedEncodingException | JSONException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}

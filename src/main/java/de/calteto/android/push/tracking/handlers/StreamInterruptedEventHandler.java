/*
 * Reports a stream interruption to the A4S SDK as a custom event. handle() builds a one-entry JSON
 * object that maps the stream-interrupt key to the yes value, then serializes it. It passes that
 * payload with the stream-interrupt event code to A4S.trackEvent. The errorMsg argument is only
 * written to the debug log and is not part of the payload.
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

public class StreamInterruptedEventHandler implements CustomEventHandler<String> {

    private static final String TAG = StreamInterruptedEventHandler.class.getSimpleName();

    private final Context mAppContext;

    public StreamInterruptedEventHandler(Context applicationContext) {
        mAppContext = applicationContext;
    }

    @Override
    public void handle(String errorMsg) {
        Timber.tag(TAG).d("handle() called with: errorMsg = [" + errorMsg + "]");
        try {
            final JSONObject data = new JSONObject();
            data.put(PushConstant.KEY_STREAM_INTERRUPT.getKey(), PushConstant.YES.getKey());

            final String payload = new String(data.toString().getBytes(), "UTF-8");

            Timber.tag(TAG).d("Custom event payload ->%s", payload);

            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_INTERRUPT.getCode(), payload );
        } catch (UnsupportedEncodingException | JSONException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}

/*
 * Sends the listen-to-station event. It builds the station payload, adds the name and subdomain,
 * and tracks it through A4S under the station event code. JSON failures are logged and swallowed,
 * so handle never throws.
 */
package de.calteto.android.push.tracking.handlers;

import android.content.Context;

import com.ad4screen.sdk.A4S;

import de.calteto.android.push.PushConstant;
import de.calteto.player.api.model.Station;
import de.calteto.player.cache.TranslatedTagsCache;
import de.calteto.player.push.AccengageEvent;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ListenToStationEventHandler extends AccengageAudioHandler
        implements CustomEventHandler<Station> {

    private static final String TAG = ListenToStationEventHandler.class.getSimpleName();


    public ListenToStationEventHandler(Context appContext, TranslatedTagsCache translatedCache) {
        super(appContext, translatedCache);
    }

    @Override
    public void handle(Station station) {
        Timber.tag(TAG).v("handle() called with: station = [%s]", station);

        try {
            // A podcast passed here is redirected to the podcast shape by the base class, but the
            // event is still sent with the station code.
            JSONObject json = stationToAccengageJson(station);

            json.put(PushConstant.KEY_NAME.getKey(), station.getName());
            json.put(PushConstant.KEY_SUBDOMAIN.getKey(), station.getSubdomain());
            String s = json.toString();
            Timber.tag(TAG).d("Custom event payload->%s", s);
            // Unlike the string-payload handlers, this sends the JSON text exactly as built, with
            // no re-encoding step.
            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_STATION.getCode(), s);
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Failed to prepare JSON for custom event to Accengage");
        }
    }
}

/*
 * Sends the add-to-favourites event. The payload comes from stationToAccengageJson, which switches
 * to the podcast shape when needed, plus the station's name and subdomain under the last-added
 * keys, and it is tracked through A4S. JSON and encoding failures are logged and swallowed, so
 * handle never throws even though the interface allows it.
 */
package de.calteto.android.push.tracking.handlers;

import android.content.Context;

import com.ad4screen.sdk.A4S;

import de.calteto.android.push.PushConstant;
import de.calteto.player.api.model.Station;
import de.calteto.player.cache.TranslatedTagsCache;
import de.calteto.player.push.AccengageEvent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AddStationToFavouritesHandler extends AccengageAudioHandler
        implements CustomEventHandler<Station> {

    private static final String TAG = AddStationToFavouritesHandler.class.getSimpleName();

    public AddStationToFavouritesHandler(Context appContext, TranslatedTagsCache translatedCache) {
        super(appContext, translatedCache);
    }

    @Override
    public void handle(Station station) {
        Timber.tag(TAG).v("handle() called with: station = [" + station + "]");

        try {
            JSONObject payload = stationToAccengageJson(station);

            payload.put(PushConstant.KEY_NAME_LAST_ADDED_TO_FAV.getKey(), station.getName());
            payload.put(PushConstant.KEY_SUBDOMAIN_LAST_ADDED_TO_FAV.getKey(), station.getSubdomain());

            String json = payload.toString();
            Timber.tag(TAG).d("Custom event payload ->%s", json);
            // Re-encoding the string takes a charset by name, which is what brings the checked
            // UnsupportedEncodingException into the catch below.
            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_ADD_TO_FAVORITE.getCode(), new String(json.getBytes(), "UTF-8"));
        } catch (UnsupportedEncodingException | JSONException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}

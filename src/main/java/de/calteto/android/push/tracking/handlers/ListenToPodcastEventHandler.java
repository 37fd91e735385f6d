/*
 * Sends the listen-to-podcast event. It builds the podcast payload, adds the name and subdomain,
 * and tracks it through A4S under the podcast event code. JSON failures are logged and swallowed,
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

public class ListenToPodcastEventHandler extends AccengageAudioHandler
        implements CustomEventHandler<Station> {

    private static final String TAG = ListenToPodcastEventHandler.class.getSimpleName();

    public ListenToPodcastEventHandler(Context appContext, TranslatedTagsCache translatedCache) {
        super(appContext, translatedCache);
    }

    @Override
    public void handle(Station podcast) {
        Timber.tag(TAG).v("handle() called with: podcast = [%s]", podcast);

        try {
            // A non-podcast passed here is redirected to the station shape by the base class, but
            // the event is still sent with the podcast code.
            JSONObject json = podcastToAccengageJson(podcast);

            json.put(PushConstant.KEY_NAME.getKey(), podcast.getName());
            json.put(PushConstant.KEY_SUBDOMAIN.getKey(), podcast.getSubdomain());
            String s = json.toString();

            Timber.tag(TAG).d("Custom event payload->%s", s);
            // Unlike the string-payload handlers, this sends the JSON text exactly as built, with
            // no re-encoding step.
            A4S.get(mAppContext).trackEvent(AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_PODCAST.getCode(), s);
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Failed to prepare JSON for custom event to Accengage");
        }
    }
}

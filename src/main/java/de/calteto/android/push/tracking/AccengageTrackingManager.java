/*
 * Routes tracking calls to the per-event handlers. A playable event carries only a station ID, so
 * the station is fetched from the StationProvider, and AudioObserver picks the event code from the
 * event type and the station's podcast flag before dispatching to the matching handler. App events
 * are dispatched directly by their event code with a metainfo string. Every playable event also
 * refreshes the device custom fields.
 */
package de.calteto.android.push.tracking;

import de.calteto.android.push.tracking.handlers.CustomEventHandler;
import de.calteto.android.push.tracking.handlers.CustomFieldsHandler;
import de.calteto.player.api.model.Station;
import de.calteto.player.content.StationProvider;
import de.calteto.player.push.AccengageEvent;
import de.calteto.player.push.AccengageEventType;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.util.RxUtils;

import java.util.Map;

import org.json.JSONException;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class AccengageTrackingManager implements AccengageManager {

    private static final String TAG = AccengageTrackingManager.class.getSimpleName();

    /**
     * The map is raw-typed, so each registered handler must accept the argument its event passes:
     * a Station for playable events, a String for app events.
     */
    private final Map<AccengageEvent, CustomEventHandler> mCustomEventHandlers;
    private final StationProvider mStationProvider;
    private final CustomFieldsHandler mCustomFieldsHandler;
    private Subscription mStationSub;//any new station request where Accengage call is expected kills the old request

    public AccengageTrackingManager(StationProvider stationProvider,
                                    Map<AccengageEvent, CustomEventHandler> handlers,
                                    CustomFieldsHandler customFieldsHandler) {
        mStationProvider = stationProvider;
        mCustomEventHandlers = handlers;
        mCustomFieldsHandler = customFieldsHandler;
    }

    @Override
    public void trackCustomPlaybleEvent(AccengageEventType type, long stationId) {
        Timber.tag(TAG).d("trackCustomPlaybleEvent() called with: eventCode = [%s], stationId = [%s]", type, stationId);

        // Cancelling the previous lookup first means only the most recent playable event gets its
        // station dispatched.
        RxUtils.safeUnsubscribe(mStationSub);
        mStationSub = mStationProvider
                .getStationById(stationId, new AudioObserver(type));

        // Runs straight away rather than after the station arrives, because the custom fields come
        // from stored preferences and not from this lookup.
        trackCustomFields();
    }

    @Override
    public void trackCustomAppEvent(AccengageEvent event_code, String metainfo) {
        CustomEventHandler handler = mCustomEventHandlers.get(event_code);
        // An unregistered code throws IllegalArgumentException to the caller, while a JSON failure
        // inside a handler is only logged.
        if (handler != null) {
            try {
                handler.handle(metainfo);
            } catch (JSONException e) {
                Timber.tag(TAG).e(e, "Encountered exception");
            }
        } else
            throw new IllegalArgumentException("There is no handler to handle event_code " + event_code);
    }

    @Override
    public void trackCustomFields() {
        Timber.tag(TAG).d("trackCustomFields() called");
        mCustomFieldsHandler.handle();
    }

    /**
     * LISTEN with a podcast yields LISTEN_TO_PODCAST, and LISTEN with a station yields
     * LISTEN_TO_STATION. FAVOURITE yields ADD_TO_FAVORITE whatever the flag. Any other type leaves
     * the switch and throws.
     */
    private AccengageEvent findCodeByType(AccengageEventType type, Station station) {
        switch (type) {
            case LISTEN:
                if (station.isPodcast())
                    return AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_PODCAST;
                else
                    return AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_STATION;
            case FAVOURITE:
                return AccengageEvent.CUSTOM_EVENT_CODE_ADD_TO_FAVORITE;
        }
        throw new IllegalArgumentException("Trying to find event code by unimplemented type " + type);
    }

    private class AudioObserver implements Observer<Station> {

        private final AccengageEventType mType;
        /**
         * Resolved from the first emitted station and reused for any later emissions of the same
         * lookup.
         */
        private AccengageEvent mCode = null;

        AudioObserver(AccengageEventType type) {
            mType = type;
        }

        @Override
        public void onError(Throwable e) {
            // A failed station lookup is logged and dropped, so no event is sent for it.
            Timber.tag(TAG).w(e, "AudioObserver onError");
        }

        @Override
        public void onNext(Station station) {
            Timber.tag(TAG).d("onNext() called with: station = [%S]", station);

            if (mCode == null)
                mCode = findCodeByType(mType, station);

            CustomEventHandler handler = mCustomEventHandlers.get(mCode);
            if (handler != null) {
                try {
                    handler.handle(station);
                } catch (JSONException e) {
                    Timber.tag(TAG).e(e, "Encountered exception");
                }
            } else
                throw new IllegalArgumentException("There is no handler to handle event_code " + mCode);
        }

        @Override
        public void onCompleted() {
            Timber.tag(TAG).v("AudioObserver onCompleted");
        }
    }
}

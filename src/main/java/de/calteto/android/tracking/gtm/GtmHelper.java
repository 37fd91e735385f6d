/*
 * Forwards app tracking events to the Google Tag Manager data layer and connects Tag Manager
 * function-call tags to Adjust. init loads the container asynchronously when Google Play is ready,
 * stores the holder in ContainerHolderSingleton and registers the adjust_aufruf callback on it.
 * The push methods build key-value maps and push them into the injected DataLayer. Each guarded
 * push first reads the enabled flag kept in Prefs, which startSession and stopSession set, and
 * then calls checkDataLayer. Event identifiers are turned into the pushed strings by a
 * GtmDictionary built from the same context.
 */
package de.calteto.android.tracking.gtm;

import android.content.Context;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.StickyPlayerEvent;
import de.calteto.android.tracking.SwipeEvent;
import de.calteto.android.tracking.SwitchEvent;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Class encapsulating all interactions with the Google Tag Manager.
 */
public class GtmHelper {

    /**
     * Key of the UATracker property that selects the tracking id
     */
    public final static String UA_PROPERTY_KEY = "UA-Property";

    private static final String TAG = GtmHelper.class.getSimpleName();
    /**
     * Container id passed to loadContainerPreferNonDefault in init, together with the raw resource
     * that holds the bundled default container.
     */
    private static final String CONTAINER_ID = "GTM-XXXXXXX";
    private final Context mContext;
    private final TagManager mTagManager;
    private final DataLayer mDataLayer;
    private final Prefs mPrefs;
    /**
     * Resolves screen, button, link, switch, swipe and sticky player identifiers to the screenName
     * and scheme strings that the push methods send.
     */
    private final GtmDictionary mDictionary;

    /**
     * Constructor
     *
     * @param context    The Android application context to run this instance
     * @param tagManager The Google Tag Manager with which this instance will interact
     */
    public GtmHelper(final Context context, final TagManager tagManager, final DataLayer dataLayer,
                     final Prefs p) {
        mContext = context;
        mTagManager = tagManager;
        mDataLayer = dataLayer;
        mPrefs = p;
        mDictionary = new GtmDictionary(context);
    }

    /**
     * Does nothing unless DeviceUtils reports Google Play as ready, so on other devices no
     * container is loaded and ContainerHolderSingleton is not filled by this method.
     */
    public void init() {
        // Tag Manager
        if (DeviceUtils.isGooglePlayReady(mContext)) {
            // The load prefers a saved or network container over the default in the raw resource,
            // and the result callback runs when loading completes or when the 2-second timeout
            // passes, whichever comes first.
            PendingResult<ContainerHolder> pending = mTagManager.loadContainerPreferNonDefault(
                    CONTAINER_ID, R.raw.gtm_kxrw67);
            pending.setResultCallback(new ResultCallback<ContainerHolder>() {

                @Override
                public void onResult(ContainerHolder holder) {

                    ContainerHolderSingleton.setContainerHolder(holder);

                    Container container = holder.getContainer();

                    // Let the created container know how to handle our adjust calls
                    container.registerFunctionCallTagCallback("adjust_aufruf",
                            new Container.FunctionCallTagCallback() {

                                @Override
                                public void execute(String tagName, Map<String, Object> parameters) {
                                    // The adjust_eventname parameter set on the tag, turned into a
                                    // string, becomes the token of the AdjustEvent handed to
                                    // Adjust.trackEvent.
                                    Object eventName = parameters.get("adjust_eventname");
                                    Adjust.trackEvent(new AdjustEvent(eventName.toString()));
                                }
                            });

                    // A failed status is only logged; the Adjust callback registered above stays
                    // on the container either way.
                    if (!holder.getStatus().isSuccess()) {
                        Log.e(TAG, "Tracking - Failure loading Google Tag Manager container");
                    } else {
                        ContainerHolderSingleton.setContainerHolder(holder);
                    }
                }

            }, 2L, TimeUnit.SECONDS);
        }
    }

    public void startSession() {
        // The flag lives in Prefs, and the guarded push methods read it through isTrackingEnabled
        // before sending anything.
        mPrefs.setGtmTrackingEnabled(true);
    }

    public void stopSession() {
        // Clearing the flag makes the guarded push methods return without pushing; the container
        // and the DataLayer are left as they are.
        mPrefs.setGtmTrackingEnabled(false);
    }

    public void pushNetworkConnectivityEvent(String event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            // The map has no event key, so this only sets the wifiConnection value in the data
            // layer model.
            mDataLayer.push(DataLayer.mapOf("wifiConnection", event));
        }
    }

    public void pushScreen(ScreenEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing screen to GTM: " + event.event.name());
            // screenName is put first and the event data is merged after it, so an entry named
            // screenName in getData() replaces the dictionary value.
            HashMap<String, Object> map = new HashMap<>(DataLayer.mapOf("screenName",
                    mDictionary.getScreenName(event.event)));
            map.putAll(event.getData());
            if (!map.containsKey("subContent")) {
                // always send subContent, empty if the screen has none
                map.put("subContent", "");
            }
            // pushEvent adds screenView as the event key, so one push carries screenName, the
            // event data and subContent together.
            mDataLayer.pushEvent("screenView", map);
        }
    }

    /**
     * Sends empty clickContent and eventSource so these keys are present on every button click, as
     * in the overloads below.
     */
    public void pushButton(ButtonEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing button to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Button",
                    "scheme", mDictionary.getButtonName(event),
                    "clickContent", "",
                    "eventSource", ""));
        }
    }

    /**
     * A pos of -1 means no position and is sent as an empty string: pos 3 yields resultPosition 3,
     * pos -1 yields resultPosition "".
     */
    public void pushButton(ButtonEvent event, String clickContent, String eventSource, int pos) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing button to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Button",
                    "scheme", mDictionary.getButtonName(event),
                    "clickContent", clickContent,
                    "eventSource", eventSource,
                    "resultPosition", pos == -1 ? "" : pos));
        }
    }

    /**
     * The given string is used as the scheme directly, without going through the dictionary.
     */
    public void pushButton(String event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Button",
                    "scheme", event,
                    "clickContent", "",
                    "eventSource", ""));
        }
    }

    public void pushLink(LinkEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing link to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Link",
                    "scheme", mDictionary.getLinkName(event)));
        }
    }

    /**
     * The scheme joins the dictionary name and eventSource with one space, so a link name A with
     * source B is pushed as "A B".
     */
    public void pushLinkCast(LinkEvent event, String eventSource) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing link to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Link",
                    "scheme", mDictionary.getLinkName(event) + " " + eventSource));
        }
    }

    /**
     * Same payload as pushLink but with element Snackbar, so clicks in a snackbar can be told
     * apart from ordinary links.
     */
    public void pushSnackbar(LinkEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing link to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Snackbar",
                    "scheme", mDictionary.getLinkName(event)));
        }
    }

    public void pushSwitch(SwitchEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing switch to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Switch",
                    "scheme", mDictionary.getSwitchName(event)));
        }
    }

    public void pushSwipe(SwipeEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing swipe to GTM: " + event.name());
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Swipe",
                    "scheme", mDictionary.getSwipeName(event)
            ));
        }
    }

    /**
     * Pushes only the event key, so userLogin carries no further values.
     */
    public void pushUserLogin() {
        if (isTrackingEnabled() && checkDataLayer()) {
            mDataLayer.push(DataLayer.mapOf("event", "userLogin"));
        }
    }

    /**
     * reports the following;<br>
     * <ul>
     * <li> {@code event} stopStream
     * <li> streamDuration {@code duration}
     * <li> streamName {@code streamName}
     * </ul>
     */
    public void pushStopStream(long duration, String streamName, String eventSource) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing stop stream event: "
                    + streamName + ", duration: " + duration);
            mDataLayer.push(DataLayer.mapOf("event", "stopStream",
                    "streamDuration", duration,
                    " streamName", streamName,
                    "eventSource", eventSource));
        }
    }

    /**
     * The chosen id stays in the data layer model under UA_PROPERTY_KEY, where tags can read it on
     * later pushes; when tracking is disabled nothing is set.
     */
    public void pushAppStart() {
        if (isTrackingEnabled() && checkDataLayer()) {
            // set the UATracking ID matching the prime or free app variant
            if (AppUtils.getAppVariant() == AppUtils.AppVariant.PRIME ||
                    AppUtils.getAppVariant() == AppUtils.AppVariant.AT_PRIME) {

                mDataLayer.push(UA_PROPERTY_KEY, mContext.getString(R.string.gtm_id_prime));
            } else {
                // Every variant other than PRIME and AT_PRIME gets the free tracking id.
                mDataLayer.push(UA_PROPERTY_KEY, mContext.getString(R.string.gtm_id_free));
            }
            // The logged value is read back with mDataLayer.get, so it shows what the data layer
            // holds after the push.
            Log.d(TAG, "Tracking - Push app start to GTM. Added Google Tag Manager "
                    + "DataLayer property " + UA_PROPERTY_KEY + "=" + mDataLayer.get(UA_PROPERTY_KEY));
        }
    }

    public void pushSearchTerm(String term) {
        if (isTrackingEnabled() && checkDataLayer()) {
            // The term is pushed as given under searchString with a search event.
            mDataLayer.push(DataLayer.mapOf("event", "search", "searchString", term));
        }
    }

    public void pushStartStream(String streamName, String eventSource) {
    }

    /**
     * reports the following;<br>
     * <ul>
     * <li> {@code event} errorStream
     * <li> errorName {@code error}
     * <li> errorMessage {@code info}
     * <li> streamName {@code streamName}
     * </ul>
     */
    public void pushErrorStream(String error, String info, String streamName, String eventSource) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing error stream event: " + error + ", message: " + info);
            mDataLayer.push(DataLayer.mapOf("event", "errorStream",
                    "errorName", error,
                    "errorMessage", info,
                    "streamName", streamName,
                    "eventSource", eventSource
            ));
        }
    }

    public void pushStickyPlayerButton(StickyPlayerEvent event) {
        if (isTrackingEnabled() && checkDataLayer()) {
            Log.d(TAG, "Tracking - Pushing sticky player button: " + event.name());
            // Its own element value keeps sticky player clicks apart from ordinary button clicks,
            // which use element Button.
            mDataLayer.push(DataLayer.mapOf("event", "click",
                    "element", "Sticky-Player-Button",
                    "scheme", mDictionary.getStickyPlayerButtonName(event)));
        }
    }

    /**
     * Reads the flag on every call, so a change made by startSession or stopSession applies from
     * the next push on.
     */
    public boolean isTrackingEnabled() {
        return mPrefs.isGtmTrackingEnabled();
    }

    /**
     * Never returns false: it throws IllegalStateException when the constructor got no DataLayer
     * and returns true otherwise. Because the guards test isTrackingEnabled first, a missing
     * DataLayer is only detected while tracking is enabled.
     */
    private boolean checkDataLayer() {
        if (mDataLayer == null) {
            throw new IllegalStateException("The GTM hasn't been initialized");
        }
        return true;
    }

}

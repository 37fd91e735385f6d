/*
 * Supplies the app-wide objects of the Dagger graph from the one Application given to the
 * constructor, which serves both as the Context and, by cast, as the RadioDeApplication. Providers
 * chain through the graph: the tags cache and station provider feed the Accengage tracking
 * manager, which feeds the preroll ads tracker, while the meta API feeds both that tracker and the
 * play-log dispatcher. @Singleton methods yield one instance per component. The unscoped ones,
 * such as the error reporter, error notifier, station provider and audio manager, run again for
 * every injection.
 */
package de.calteto.android.di.modules;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.media.AudioManager;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.di.qualifiers.PushHandlers;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.android.push.handlers.MsgHandlerGoToPage;
import de.calteto.android.push.handlers.MsgHandlerGoToStation;
import de.calteto.android.push.handlers.MsgHandlerListenToRecentStation;
import de.calteto.android.push.handlers.MsgHandlerListenToStation;
import de.calteto.android.push.handlers.PushMessageHandler;
import de.calteto.android.push.tracking.AccengageTrackingManager;
import de.calteto.android.push.tracking.handlers.AddStationToFavouritesHandler;
import de.calteto.android.push.tracking.handlers.AppCrashEventHandler;
import de.calteto.android.push.tracking.handlers.CustomFieldsHandler;
import de.calteto.android.push.tracking.handlers.ListenToPodcastEventHandler;
import de.calteto.android.push.tracking.handlers.ListenToStationEventHandler;
import de.calteto.android.push.tracking.handlers.PreRollEventHandler;
import de.calteto.android.push.tracking.handlers.StreamErrorEventHandler;
import de.calteto.android.push.tracking.handlers.StreamInterruptedEventHandler;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.ApiUtils;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.cache.TranslatedTagsCache;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.push.AccengageEvent;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.push.fcm.PushNotificationManager;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * App-wide module providing application-scoped dependencies.
 */

@Module
public class AppModule {

    private static final String  TAG = "AppModule";

    /**
     * Held as the base Application type; every Context and RadioDeApplication this module hands
     * out is this same object.
     */
    private final Application mRadioDeApplication;

    public AppModule(Application radioDeApplication) {
        this.mRadioDeApplication = radioDeApplication;
    }

    @Provides
    @Singleton
    RadioDeApplication provideRadioDeApplication() {
        // Precondition: the Application passed to the constructor must be a RadioDeApplication,
        // otherwise this cast throws ClassCastException the first time the binding is requested.
        return (RadioDeApplication) mRadioDeApplication;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mRadioDeApplication;
    }

    @Provides
    @Singleton
    AccengageManager provideAccengageTrackingManager(StationProvider provider,
                                                     Prefs prefs,
                                                     Context context,
                                                     TranslatedTagsCache cache) {

        // EnumMap keyed by AccengageEvent. Each event code maps to one handler, and a repeated key
        // would replace the earlier handler. Iteration, including the toString logged below,
        // follows the enum's declaration order rather than insertion order.
        final Map eventEventHandlerMap = new EnumMap<>(AccengageEvent.class);
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_STATION, new ListenToStationEventHandler(context, cache));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_LISTEN_TO_PODCAST, new ListenToPodcastEventHandler(context, cache));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_ADD_TO_FAVORITE, new AddStationToFavouritesHandler(context, cache));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_APP_CRASH, new AppCrashEventHandler(context));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_INTERRUPT, new StreamInterruptedEventHandler(context));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR, new StreamErrorEventHandler(context));
        eventEventHandlerMap.put(AccengageEvent.CUSTOM_EVENT_CODE_PRE_ROLL, new PreRollEventHandler(context));

        // Logs at debug level, under the tag above, which event codes have a handler.
        Timber.tag(TAG).d("AccengageTracking manager will be able to handle: %s", eventEventHandlerMap);

        // Inject custom fields handler to track properties mapped into custom fields
        final CustomFieldsHandler customFieldsHandler = new CustomFieldsHandler(context, prefs);

        // The custom fields handler travels as a separate argument, not through the event map.
        // Because this method is @Singleton, the one StationProvider passed in stays bound to the
        // manager even though StationProvider itself is unscoped.
        return new AccengageTrackingManager(provider, eventEventHandlerMap, customFieldsHandler);
    }

    /**
     * Unscoped, so each injection gets a new ErrorReporter. It receives the read-only LiveData
     * view of the error and clear-error streams.
     */
    @Provides
    ErrorReporter provideErrorReporter(final LiveData<ErrorEvent> errorEventLiveData,
                                                         final LiveData<ClearErrorEvent> clearErrorEventLiveData) {
        return new ErrorReporter(errorEventLiveData, clearErrorEventLiveData);
    }

    /**
     * Counterpart of the reporter: it takes MutableLiveData, the writable type, so this is the
     * side that can post error and clear-error events.
     */
    @Provides
    ErrorNotifier provideErrorNotifier(final MutableLiveData<ErrorEvent> errorEventMutableLiveData,
                                       final MutableLiveData<ClearErrorEvent> clearErrorEventMutableLiveData){
        return new ErrorNotifier(errorEventMutableLiveData, clearErrorEventMutableLiveData);
    }

    /**
     * Unscoped, so every consumer gets its own StationProvider, built from the shared context and
     * API plus an ErrorNotifier created for it.
     */
    @Provides
    StationProvider providerStationProvider(final Context context,
                                            final RadioDeApi api,
                                            final ErrorNotifier errorNotifier) {
        return new StationProvider(context, api, errorNotifier);
    }

    @Provides
    @Singleton
    PlayLogDispatcher providePlayLogDispatcher(RadioDeMetaApi api) {
        // Player and OS type are computed once here, when the singleton is created, and stay fixed
        // for the dispatcher's lifetime.
        return new PlayLogDispatcher(api, ApiUtils.makePlayerType(), ApiUtils.makeOsType());
    }

    @Provides
    @Singleton
    ConnectivityMonitor provideConnectivityMonitor(Context context) {
        return new ConnectivityMonitor(context);
    }

    @Provides
    AudioManager provideAudioManager(Context context) {
        // getSystemService returns Object, hence the cast. If it returned null, the non-null check
        // in this binding's factory would throw.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Singleton
    PrerollAdsTracker providePrerollAdsTrackingManager(RadioDeMetaApi api, AccengageManager accengageTrackingManager) {
        // Receives the singleton Accengage manager, so preroll tracking and push tracking share
        // one manager instance.
        return new PrerollAdsTracker(api, ApiUtils.makePlayerType(), accengageTrackingManager);
    }

    @Provides
    @PushHandlers
    @Singleton
    HashMap<Enum, PushMessageHandler> providePushMessagesHandlers(final Tracker tracker, final TranslatedTagLongListProvider translatedTagLongListProvider, final Prefs prefs) {
        // Keyed by PUSH_TYPE categories, with the @PushHandlers qualifier marking this map
        // binding. Only the four categories put below get a handler from this map.
        final HashMap<Enum, PushMessageHandler> pushHandlers = new HashMap<>();
        pushHandlers.put(PushNotificationManager.PUSH_TYPE.LISTEN_TO_STATION_CATEGORY, new MsgHandlerListenToStation(tracker));
        pushHandlers.put(PushNotificationManager.PUSH_TYPE.GO_TO_STATION_CATEGORY, new MsgHandlerGoToStation(tracker));
        pushHandlers.put(PushNotificationManager.PUSH_TYPE.GO_TO_PAGE_CATEGORY, new MsgHandlerGoToPage(tracker, translatedTagLongListProvider));
        pushHandlers.put(PushNotificationManager.PUSH_TYPE.LISTEN_TO_RECENT_STATION_CATEGORY, new MsgHandlerListenToRecentStation(tracker, prefs));

        return pushHandlers;
    }

    @Provides
    @Singleton
    TranslatedTagsCache provideTranslatedTagsCache(RadioDeApi api) {
        return new TranslatedTagsCache(api);
    }
}

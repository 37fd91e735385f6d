/*
 * Declares Dagger bindings for the session, content providers, alarms, the sleep timer, search and
 * ad sequencing, plus shared event channels. Each event type gets one @Singleton MutableLiveData,
 * and a matching LiveData binding returns that same object. Components injected with the writable
 * type and those injected with the read-only type therefore share a single channel. Unscoped
 * bindings such as MyStuffSynchronizer or TimerViewModel create a new object per injection but may
 * wrap singleton dependencies. Alarms form a chain: AlarmStore backs AlarmProvider, AlarmScheduler
 * uses AlarmProvider, and SessionProvider receives that scheduler.
 */
package de.calteto.android.di.modules;

import android.app.AlarmManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.google.gson.Gson;

import dagger.Provides;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.SessionManager;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.ads.AdGate;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationFullObjectListProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.event.AuthFailureEvent;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.android.service.alarm.GsonAlarmStore;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.rx.actions.ErrorHandlerAction;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.push.AccengageManager;

import java.net.CookieStore;

import javax.inject.Singleton;

@dagger.Module
public class UserModule {
    /**
     * Most dependencies are passed through in order, but ErrorNotifier is used only to build the
     * ErrorHandlerAction below.
     */
    @Singleton
    @Provides
    SessionProvider provideSessionProvider(Context context,
                                           RadioDeApplication app,
                                           RadioDeApi api,
                                           Prefs prefs,
                                           CookieStore cookieStore,
                                           ErrorNotifier notifier,
                                           MyStuffSynchronizer myStuffSynchronizer,
                                           DefaultStationListProvider defaultStationListProvider,
                                           AlarmScheduler alarmScheduler,
                                           Tracker tracker) {
        // The ErrorHandlerAction is built here rather than injected and is tagged with the
        // SessionProvider simple class name, so it is not shared with other providers. Because the
        // binding is a singleton, this happens once per component.
        return new SessionProvider(context,
                app,
                api,
                prefs,
                cookieStore,
                new ErrorHandlerAction(context, notifier, SessionProvider.class.getSimpleName()),
                myStuffSynchronizer,
                defaultStationListProvider,
                alarmScheduler,
                tracker);
    }

    /**
     * Unscoped: every injection gets a new synchronizer, though the singleton BookmarkProvider
     * inside it is shared.
     */
    @Provides
    MyStuffSynchronizer provideMyStuffSynchronizer(BookmarkProvider bookmarkProvider,
                                                   RecentlyListenedProvider recentlyListenedProvider,
                                                   RecommendedStationsProvider recommendedStationsProvider) {
        return new MyStuffSynchronizer(bookmarkProvider, recentlyListenedProvider, recommendedStationsProvider);
    }

    /**
     * The short tag list is a singleton, while the long list below is unscoped and built again on
     * every injection.
     */
    @Provides
    @Singleton
    TranslatedTagShortListProvider translatedTagShortListProvider(Context context,
                                                                  RadioDeApi api,
                                                                  ErrorNotifier notifier) {
        return new TranslatedTagShortListProvider(context, api, notifier);
    }

    @Provides
    TranslatedTagLongListProvider translatedTagLongListProvider(Context context,
                                                                RadioDeApi api,
                                                                ErrorNotifier notifier) {
        return new TranslatedTagLongListProvider(context, api, notifier);
    }

    /**
     * Unscoped wrapper around the editor-pick provider. The singleton SessionProvider holds one
     * such instance.
     */
    @Provides
    DefaultStationListProvider provideDefaultStationsProvider(EditorPickStationsProvider editorPickStationsProvider) {
        return new DefaultStationListProvider(editorPickStationsProvider);
    }

    @Provides
    DefaultStationFullObjectListProvider provideDefaultFullStationsProvider(EditorPickStationsFullObjectProvider editorPickStationsFullObjectProvider) {
        return new DefaultStationFullObjectListProvider(editorPickStationsFullObjectProvider);
    }

    /**
     * Singleton, so every MyStuffSynchronizer built above receives this same BookmarkProvider.
     */
    @Singleton
    @Provides
    BookmarkProvider provideBookmarkProvider(Context context,
                                             RadioDeApi api,
                                             ErrorNotifier notifier,
                                             Prefs prefs,
                                             AccengageManager accengageManager) {
        return new BookmarkProvider(context, api, notifier, prefs, accengageManager);
    }

    @Provides
    NowPlayingByStationsProvider provideNowPlayingByStationsProvider(Context context,
                                                                     RadioDeApi api,
                                                                     ErrorNotifier notifier) {
        return new NowPlayingByStationsProvider(context, api, notifier);
    }

    /**
     * Singleton, so every TimerViewModel created below works against the same SleepTimerProvider
     * instance.
     */
    @Provides
    @Singleton
    SleepTimerProvider providerSleepTimerProvider(Context context, Prefs prefs) {
        return new SleepTimerProvider(context, prefs);
    }

    @Provides
    TimerViewModel provideTimerViewModel(SleepTimerProvider sleepTimerProvider) {
        return new TimerViewModel(sleepTimerProvider);
    }

    /**
     * Binds the AlarmStore interface to the Gson-backed store. AlarmProvider depends only on the
     * interface, so a different implementation needs a change only here.
     */
    @Provides
    @Singleton
    AlarmStore provideAlarmStore(Prefs prefs, Gson gson) {
        return new GsonAlarmStore(prefs, gson);
    }

    /**
     * Singleton, so AlarmScheduler and any other consumer share this one AlarmProvider over the
     * singleton AlarmStore.
     */
    @Provides
    @Singleton
    AlarmProvider provideAlarmProvider(AlarmStore alarmStore, StationProvider stationProvider) {
        return new AlarmProvider(alarmStore, stationProvider);
    }

    @Provides
    SearchProvider provideSearchProvider(Context context, RadioDeApi api, ErrorNotifier notifier) {
        return new SearchProvider(context, api, notifier);
    }

    @Provides
    AlarmManager provideAlarmManager(Context context) {
        // getSystemService returns Object, so the cast is needed. ALARM_SERVICE yields an
        // AlarmManager on Android.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Singleton, so SessionProvider and other consumers schedule through one AlarmScheduler,
     * backed by the singleton AlarmProvider and AlarmStore.
     */
    @Provides
    @Singleton
    AlarmScheduler provideAlarmScheduler(Context context, AlarmProvider alarmProvider, AlarmManager alarmManager) {
        return new AlarmScheduler(context, alarmProvider, alarmManager);
    }

    /**
     * Unscoped: a new SearchViewModel, with fresh SearchProvider and NowPlayingByStationsProvider
     * instances, is built for each injection.
     */
    @Provides
    SearchViewModel provideSearchViewModel(Context context, SearchProvider searchProvider, NowPlayingByStationsProvider nowPlayingByStationsProvider) {
        return new SearchViewModel(context, searchProvider, nowPlayingByStationsProvider);
    }

    @Provides
    @Singleton
    MutableLiveData<AuthFailureEvent> provideAuthFailureEventMutableLiveData() {
        return new MutableLiveData<>();
    }

    /**
     * The ClearErrorEvent and ErrorEvent channels follow the same rule: one singleton writable
     * instance, re-exposed as read-only further down.
     */
    @Provides
    @Singleton
    MutableLiveData<ClearErrorEvent> provideClearErrorEventMutableLiveData() {
        return new MutableLiveData<>();
    }

    @Provides
    @Singleton
    MutableLiveData<ErrorEvent> provideErrorEventMutableLiveData() {
        return new MutableLiveData<>();
    }

    @Provides
    @Singleton
    MutableLiveData<AdEvent> provideAdEventsMutableLiveData() {
        return new MutableLiveData<>();
    }

    /**
     * PlayerAdSequencer receives the writable AdEvent channel, the same object that
     * provideAdEventsLiveData exposes to readers as LiveData.
     */
    @Provides
    @Singleton
    PlayerAdSequencer provideAdSequencer(Context context, final StationProvider stationProvider, AdGate adGate, PrerollAdsTracker pat, MutableLiveData<AdEvent> mutableAdEventsLiveData) {
        return new PlayerAdSequencer(context, stationProvider, adGate, pat, mutableAdEventsLiveData);
    }

    /**
     * Shares the singleton SessionProvider with SessionManager.
     */
    @Provides
    @Singleton
    UserAuthManager provideUserAuthManager(SessionProvider sessionProvider,
                                           Prefs prefs) {
        return new UserAuthManager(sessionProvider, prefs);
    }

    /**
     * The LiveData<AuthFailureEvent> injected here is the singleton MutableLiveData from
     * provideAuthFailureEventMutableLiveData, seen through its read-only type.
     */
    @Provides
    @Singleton
    SessionManager provideSessionManager(LiveData<AuthFailureEvent> liveData,
                                         SessionProvider sessionProvider) {
        return new SessionManager(liveData, sessionProvider);
    }

    /**
     * Returns its argument unchanged. The upcast hides setValue and postValue from consumers while
     * keeping one shared instance, and the three bindings below repeat the same pattern.
     */
    @Provides
    @Singleton
    LiveData<AdEvent> provideAdEventsLiveData(MutableLiveData<AdEvent> mutableLiveData) {
        return mutableLiveData;
    }

    @Provides
    @Singleton
    LiveData<AuthFailureEvent> provideAuthFailureEventLiveData(MutableLiveData<AuthFailureEvent> mutableLiveData) {
        return mutableLiveData;
    }

    @Provides
    @Singleton
    LiveData<ClearErrorEvent> provideClearErrorEventLiveData(MutableLiveData<ClearErrorEvent> mutableLiveData) {
        return mutableLiveData;
    }

    @Provides
    @Singleton
    LiveData<ErrorEvent> provideErrorEventLiveData(MutableLiveData<ErrorEvent> mutableLiveData) {
        return mutableLiveData;
    }

}

/*
 * Declares the Dagger 1 provider methods whose results the adapter class hands to the object
 * graph. Each method constructs its type from collaborators that the graph injects. The module is
 * declared incomplete and added to AppModule, so parameters such as RadioDeApi, Prefs,
 * ErrorNotifier or Tracker must be bound in that graph. Methods marked @Singleton are cached per
 * graph, while MyStuffSynchronizer, TimerViewModel and AlarmManager are created anew on each
 * request.
 */
package de.calteto.android.module;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Provides;

import de.calteto.android.Prefs;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.ads.AdGate;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationFullObjectListProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.content.LegacyBookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.migration.Migrator;
import de.calteto.android.service.alarm.AlarmReceiver;
import de.calteto.android.service.alarm.AlarmResetReceiver;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.android.service.alarm.GsonAlarmStore;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.android.viewmodel.TimerViewModel;

import java.net.CookieStore;

import javax.inject.Singleton;

/**
 * @Provides annotated methods on this module extend the object graph of {@link AppModule}.
 */
@dagger.Module(
        library = true,
        complete = false,
        addsTo = AppModule.class,
        injects = {
                SessionProvider.class,
                AlarmResetReceiver.class,
                AlarmReceiver.class
        }
)
public class UserModule {

    // Cached. Its MyStuffSynchronizer, DefaultStationListProvider and AlarmScheduler parameters
    // are bound in this module, and the rest come from the enclosing graph.
    @Provides
    @Singleton
    SessionProvider provideSessionProvider(@ForApplication Context context,
                                           @ForApplication RadioDeApplication application,
                                           RadioDeApi radioDeApi,
                                           Prefs prefs,
                                           CookieStore cookieStore,
                                           ErrorHandlerAction errorHandlerAction,
                                           MyStuffSynchronizer myStuffSynchronizer,
                                           DefaultStationListProvider defaultStationListProvider,
                                           AlarmScheduler alarmScheduler,
                                           Tracker tracker) {
        // The constructor arguments follow the parameter order one-to-one.
        return new SessionProvider(
                context,
                application,
                radioDeApi,
                prefs,
                cookieStore,
                errorHandlerAction,
                myStuffSynchronizer,
                defaultStationListProvider,
                alarmScheduler,
                tracker);
    }

    // Without @Singleton, so every injection of MyStuffSynchronizer receives a new instance built
    // around the shared BookmarkProvider.
    @Provides
    MyStuffSynchronizer provideMyStuffSynchronizer(BookmarkProvider bookmarkProvider,
                                                   RecentlyListenedProvider recentProvider,
                                                   RecommendedStationsProvider recommendedProvider) {
        return new MyStuffSynchronizer(bookmarkProvider,
                recentProvider,
                recommendedProvider);
    }

    // The method is named exactly like the type it returns; the adapter calls it by that name.
    @Provides
    @Singleton
    TranslatedTagShortListProvider TranslatedTagShortListProvider(@ForApplication Context context, RadioDeApi api,
                                                                  ErrorNotifier errorNotifier) {
        return new TranslatedTagShortListProvider(context, api, errorNotifier);
    }

    @Provides
    @Singleton
    TranslatedTagLongListProvider TranslatedTagLongListProvider(@ForApplication Context context, RadioDeApi api,
                                                            ErrorNotifier errorNotifier) {
        return new TranslatedTagLongListProvider(context, api, errorNotifier);
    }

    // One of two overloads with this name; the parameter type decides which one each adapter
    // calls.
    @Provides
    @Singleton
    DefaultStationListProvider provideDefaultStationsProvider(EditorPickStationsProvider editorPickStationsProvider) {
        return new DefaultStationListProvider(editorPickStationsProvider);
    }

    // Full-object overload, called by ProvideDefaultStationsProviderProvidesAdapter2.
    @Provides
    @Singleton
    DefaultStationFullObjectListProvider provideDefaultStationsProvider(EditorPickStationsFullObjectProvider editorPickStationsProvider) {
        return new DefaultStationFullObjectListProvider(editorPickStationsProvider);
    }

    @Provides
    @Singleton
    BookmarkProvider provideBookmarkProvider(@ForApplication Context context, RadioDeApi api,
                                             ErrorNotifier errorNotifier) {
        return new BookmarkProvider(context, api, errorNotifier);
    }

    @Provides
    @Singleton
    NowPlayingByStationsProvider provideNowPlayingByStationsProvider(@ForApplication Context context,
                                                                     RadioDeApi api,
                                                                     ErrorNotifier errorNotifier) {
        return new NowPlayingByStationsProvider(context, api, errorNotifier);
    }

    // Cached, so every TimerViewModel built below shares one SleepTimerProvider.
    @Provides
    @Singleton
    SleepTimerProvider providerSleepTimerProvider(@ForApplication Context context) {
        return new SleepTimerProvider(context);
    }

    // Without @Singleton: a new view model per request, each over the cached SleepTimerProvider.
    @Provides
    TimerViewModel provideTimerViewModel(SleepTimerProvider sleepTimerProvider) {
        return new TimerViewModel(sleepTimerProvider);
    }

    // The only place that chooses the concrete AlarmStore; the graph sees just the interface type.
    @Provides
    @Singleton
    AlarmStore provideAlarmStore(SharedPreferences sharedPreferences, Gson gson) {
        // The store works with the injected SharedPreferences and Gson.
        return new GsonAlarmStore(sharedPreferences, gson);
    }

    @Provides
    @Singleton
    AlarmProvider provideAlarmProvider(AlarmStore alarmStore) {
        return new AlarmProvider(alarmStore);
    }

    @Provides
    @Singleton
    SearchProvider provideSearchProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        return new SearchProvider(context, api, errorNotifier);
    }

    // Without @Singleton, so every request queries the Context again.
    @Provides
    AlarmManager provideAlarmManager(@ForApplication Context context) {
        // getSystemService returns Object, so the cast to AlarmManager is needed.
        return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    // Cached; its AlarmProvider and AlarmManager come from the methods above.
    @Provides
    @Singleton
    AlarmScheduler provideAlarmScheduler(@ForApplication Context context,
                                         AlarmProvider alarmProvider,
                                         AlarmManager alarmManager) {
        return new AlarmScheduler(context, alarmProvider, alarmManager);
    }

    // Cached, unlike TimerViewModel, so consumers share one instance.
    @Provides
    @Singleton
    SearchViewModel provideSearchViewModel(@ForApplication Context context, SearchProvider searchProvider, NowPlayingByStationsProvider nowPlayingByStationsProvider) {
        return new SearchViewModel(context, searchProvider, nowPlayingByStationsProvider);
    }

    // Bus, StationProvider and AdGate are not provided here and must come from the enclosing
    // graph.
    @Provides
    @Singleton
    PlayerAdSequencer provideAdSequencer(@ForApplication Context context,
                                         Bus bus,
                                         StationProvider stationProvider,
                                         AdGate adGate) {
        return new PlayerAdSequencer(context, bus, stationProvider, adGate);
    }

    // LegacyBookmarkProvider is a different key from BookmarkProvider and is supplied by the
    // enclosing graph.
    @Provides
    @Singleton
    Migrator provideMigrator(RadioDeApi api,
                             Prefs prefs,
                             LegacyBookmarkProvider bookmarkProvider) {
        return new Migrator(api, prefs, bookmarkProvider);
    }
}

/*
 * Declares the application-wide Dagger component, scoped @Singleton, assembled from seven modules.
 * Its provision methods are the only bindings that dependent components such as ActivityComponent
 * can see. Removing or renaming one breaks the compile of any dependent graph that needs that
 * type. Its inject methods serve the application, the broadcast receivers, the push handler and
 * the service, none of which Dagger constructs itself.
 */
package de.calteto.android.di.components;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.media.AudioManager;

import dagger.Component;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.SessionManager;
import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.FamilyStationsProvider;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentSearchTermProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.inject.InjectingBroadcastReceiver;
import de.calteto.android.di.modules.ApiModule;
import de.calteto.android.di.modules.AppModule;
import de.calteto.android.di.modules.DataModule;
import de.calteto.android.di.modules.LocationModule;
import de.calteto.android.di.modules.NetworkModule;
import de.calteto.android.di.modules.TrackingModule;
import de.calteto.android.di.modules.UserModule;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.event.AuthFailureEvent;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.android.push.PushInAppHandler;
import de.calteto.android.service.PushTokenRegService;
import de.calteto.android.service.alarm.AlarmReceiver;
import de.calteto.android.service.alarm.AlarmResetReceiver;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmStationListViewModel;
import de.calteto.android.viewmodel.DetailsViewModel;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.di.interfaces.UserAgent;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.push.AccengageManager;

import javax.inject.Singleton;

import retrofit.client.Client;

@Singleton
@Component(
        modules = {
                AppModule.class,
                ApiModule.class,
                DataModule.class,
                LocationModule.class,
                UserModule.class,
                NetworkModule.class,
                TrackingModule.class
        }
)
public interface AppComponent {

    /*
     ************************************
     * Providers
     ************************************
     */

    TopStationsProvider topStationsProvider();

    // Each provider accessor lets the activity graph inject the provider. If an accessor is
    // missing here, ActivityComponent cannot inject that provider even though a module binds it.
    HighlightsStationsProvider highlightStationProvider();

    CurrentlyPlayingSongsProvider currentlyPlayingSongsProvider();

    SleepTimerProvider sleepTimerProvider();

    FamilyStationsProvider familyStationsProvider();

    RecommendedStationsProvider recommendedStationsProvider();

    SimilarStationsProvider similarStationsProvider();

    DefaultStationListProvider defaultStationListProvider();

    NowPlayingByStationsProvider nowPlayingByStationsProvider();

    LocalStationsProvider localStationsProvider();

    /*
     ************************************
     * View models
     ************************************
     */

    StationPlayerPagerViewModel stationPlayerPagerViewModel();

    TimerViewModel timerViewModel();

    DetailsViewModel detailsViewModel();

    AlarmStationListViewModel alarmStationListViewModel();


    SessionManager sessionManager();

    RadioDeApplication application();

    UserAuthManager userAuthManager();

    ConnectivityMonitor connectivityMonitor();

    RadioDeMetaApi radioDeMetaApi();

    RadioDeApi api();

    StationProvider stationProvider();

    RecentSearchTermProvider recentSearchTermProvider();

    SessionProvider sessionProvider();

    Tracker tracker();

    PrerollAdsTracker getPrerollAdsTrackingManager();

    ErrorNotifier errorNotifier();

    PlayerAdSequencer playerAdSeq();

    AccengageManager accengageManager();

    // Android instantiates these classes itself, so they cannot use constructor injection and must
    // pass themselves in. InjectingBroadcastReceiver has its own entry separate from AlarmReceiver
    // and AlarmResetReceiver. A receiver passed under the base type gets only the base class
    // fields.
    void inject(RadioDeApplication app);

    void inject(InjectingBroadcastReceiver receiver);

    void inject(PushInAppHandler pushInAppHandler);

    void inject(PushTokenRegService pushTokenRegService);

    void inject(AlarmReceiver alarmReceiver);

    void inject(AlarmResetReceiver alarmResetReceiver);

    PlayLogDispatcher providePlayLogDispatcher();

    Context context();

    AudioManager audioManager();

    // Dagger keys generic bindings by their full type. LiveData of ErrorEvent, AuthFailureEvent,
    // ClearErrorEvent and AdEvent are four separate bindings, and each needs its own provider.
    LiveData<ErrorEvent> errorEventLiveData();

    LiveData<AuthFailureEvent> authFailureEventLiveData();

    BookmarkProvider bookmarkProvider();

    AlarmProvider alarmProvider();

    ErrorReporter errorReporter();

    LiveData<ClearErrorEvent> clearErrorEventLiveData();

    // This is the Retrofit HTTP client binding, exposed so that dependent components can reuse it
    // rather than build their own.
    Client client();

    // The qualifier is part of the binding key. The providing method must carry @UserAgent too,
    // and a plain unqualified String request will not match this binding.
    @UserAgent
    String apiUserAgent();

    LiveData<AdEvent> adEventsLiveData();

    TranslatedTagShortListProvider translatedTagShortListProvider();

    TranslatedTagLongListProvider translatedTagLongListProvider();

    // ActivityComponent.prefs() depends on this accessor. Removing it makes the activity graph
    // fail to compile.
    Prefs localPrefs();
}

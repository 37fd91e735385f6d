/*
 * Routes one incoming deep link to a screen and then finishes itself, so it never stays on screen.
 * onCreate reports the link to AppsFlyer, injects its dependencies, takes the link Uri from the
 * intent data or from the "deepLinkUri" extra, and lets DeepLinkingUtils pick a DeepLinkAction and
 * extract an identifier. Each action then starts the matching screen: the main screen, a details
 * screen, a station list or a section. Category actions resolve their tag asynchronously through
 * TranslatedTagLongListProvider, and the subscription is kept in mTranslatedTagSub until onDestroy
 * releases it. The static launch helpers build intents aimed at this gate so that other code
 * reaches the same routing.
 */
package de.calteto.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;

import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.di.android.InjectingActivity;
import de.calteto.android.push.helpers.ExtractTranslatedTag;
import de.calteto.android.push.helpers.TranslatedTagSubscriber;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.Prefs;
import de.calteto.player.deeplinks.DeepLinkAction;
import de.calteto.player.push.fcm.PushNotificationManager;
import de.calteto.player.util.DeepLinkingUtils;
import de.calteto.player.util.RxUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Transparent activity that decides where an incoming deep link leads (main screen, station details,
 * station lists or sections) and finishes right after.
 */
public class DeepLinkingGateTransparentActivity extends InjectingActivity {

    private static final String TAG = DeepLinkingGateTransparentActivity.class.getSimpleName();

    /**
     * Filled by getComponent().inject in onCreate; the legacy station detail case reads the last
     * played station from it.
     */
    @Inject
    Prefs mPrefs;
    @Inject
    Tracker mTracker;
    /**
     * Supplies the city, country, topic, genre and language observables and the matching fetch
     * calls that showCategory uses.
     */
    @Inject
    TranslatedTagLongListProvider mTranslatedTagProvider;

    /**
     * Holds the one tag lookup started by showCategory so onDestroy can unsubscribe it; onCreate
     * starts at most one lookup per creation.
     */
    private Subscription mTranslatedTagSub;
    /**
     * Passed to every fetch call in showCategory; its only override defers to ApiObserver's own
     * onError handling.
     */
    private ApiObserver mApiObserver = new ApiObserver() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands this activity to AppsFlyer first, even when the link is later routed nowhere.
        AppsFlyerLib.getInstance().sendDeepLinkData(this);

        // Injection must happen before the switch, because the legacy detail case reads mPrefs and
        // the category cases use mTranslatedTagProvider.
        getComponent().inject(this);

        // Read once here so the legacy detail case can check the "startPlaying" flag.
        Bundle extras = getIntent().getExtras();

        /* first try to get deep link from getData, if it is null,
        look for a deep link Extras and try to get from there */
        Uri data = getIntent().getData();
        if(data == null){
            data = getIntent().getParcelableExtra("deepLinkUri");
        }

        // Extracted before the action is chosen because most cases share this identifier.
        String identifier = DeepLinkingUtils.extractIdentifierFromIntent(data);
        try {
            // Percent-decodes the identifier, so "rock%20%26%20pop/x" becomes "rock & pop/x"; if
            // the exception is thrown, the assignment is skipped and the raw identifier is kept.
            identifier = URLDecoder.decode(identifier, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }

        DeepLinkAction action = DeepLinkingUtils.actionSelector(data);

        Timber.tag(TAG).d("action selected->%s", action);
        // Each branch only starts another activity or an async lookup, then falls through to
        // finish() below.
        switch (action) {
            case ACTION_MAIN_ACTIVITY_OPEN:
                showMainActivityFromDeepLink();
                break;
            case ACTION_LIST_STATIONS_COUNTRY:
                showCategory(identifier, StationSectionType.COUNTRY_STATIONS);
                break;
            case ACTION_LIST_STATIONS_CITY:
                showCategory(identifier, StationSectionType.CITY_STATIONS);
                break;
            case ACTION_LIST_STATIONS_GENRE:
                showCategory(identifier, StationSectionType.GENRE_STATIONS);
                break;
            case ACTION_LIST_STATIONS_TOPIC:
                showCategory(identifier, StationSectionType.TOPIC_STATIONS);
                break;
            case ACTION_LIST_STATIONS_LANGUAGE:
                showCategory(identifier, StationSectionType.LANGUAGE_STATIONS);
                break;
            case ACTION_LIST_STATIONS_SECTION:
                showSection(identifier);
                break;
            case ACTION_STATION_LIST_MY_STATIONS:
                StationListActivity.showDeepLinking(this, StationSectionType.MY_STATIONS);
                break;
            case ACTION_STATION_DETAIL_LEGACY:
                String url = DeepLinkingUtils.extractLegacyStationSubDomainFromIntent(data);

                // The placeholder "recent_station" is swapped for the subdomain of the station
                // last stored in mPrefs.
                if(url.compareTo("recent_station") == 0){
                    url = mPrefs.getLastPlayedStation().getSubDomain();
                }

                // Playback is requested only when the extras exist, contain "startPlaying" and
                // that flag is true; missing extras give false.
                DetailsActivity.showDeepLink(this,
                        url,
                        extras != null ? extras.containsKey("startPlaying") && extras.getBoolean("startPlaying") : false ,
                        false);
                break;
            case ACTION_STATION_DETAIL_NEW:
                String subDomain = DeepLinkingUtils.extractStationSubDomainFromIntent(data);

                // A null or empty subdomain falls back to the main screen instead of opening
                // details.
                if (subDomain != null && !subDomain.isEmpty()) {
                    DetailsActivity.showDeepLink(this, subDomain, false, false);
                } else {
                    showMainActivityFromDeepLink();
                }

                break;
            case ACTION_STATION_DETAIL_SAMSUNG_BIXBY:
                // Unlike the other detail actions, this one calls DetailsActivity.show with the
                // decoded identifier.
                DetailsActivity.show(this, identifier, true, false);
                break;
            case ACTION_STATION_DETAILS_FROM_APP_INDEXING:
                DetailsActivity.showDeepLink(this, identifier, false, false);
            default:
                break;
        }

        // Finishing right away removes the transparent gate, so back navigation does not land on
        // it; a pending category lookup is unsubscribed in onDestroy.
        finish();
    }

    private void showMainActivityFromDeepLink() {
        // Clearing the task makes MainActivity the root of a fresh task, and the "is_deep_linking"
        // extra marks the launch as coming from a link.
        final Intent revealActivityIntent = new Intent(this, MainActivity.class);
        revealActivityIntent.putExtra("is_deep_linking", true);
        revealActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(revealActivityIntent);
    }

    private void showCategory(String identifier, StationSectionType type) {
        Timber.tag(TAG).d("showCategory() called with: identifier = [" + identifier + "], type = [" + type + "]");
        // Only the first path segment names the tag, so "berlin/stations" looks up "berlin"; an
        // identifier without a slash is used whole.
        String tagName = identifier.split("/")[0];

        // Each case subscribes to its list before starting the fetch, so the subscriber is in
        // place when the fetch runs; ExtractTranslatedTag maps the emitted list using tagName, and
        // TranslatedTagSubscriber receives the result with type and tagName.
        switch (type) {
            case CITY_STATIONS:
                mTranslatedTagSub = mTranslatedTagProvider.getCitiesObservable()
                        .map(new ExtractTranslatedTag(tagName))
                        .subscribe(new TranslatedTagSubscriber(this, type, tagName));
                mTranslatedTagProvider.fetchCities(mApiObserver);
                break;
            case COUNTRY_STATIONS:
                mTranslatedTagSub = mTranslatedTagProvider.getCountriesObservable()
                        .map(new ExtractTranslatedTag(tagName))
                        .subscribe(new TranslatedTagSubscriber(this, type, tagName));
                mTranslatedTagProvider.fetchCountries(mApiObserver);
                break;
            case TOPIC_STATIONS:
                mTranslatedTagSub = mTranslatedTagProvider.getTopicsObservable()
                        .map(new ExtractTranslatedTag(tagName))
                        .subscribe(new TranslatedTagSubscriber(this, type, tagName));
                mTranslatedTagProvider.fetchTopics(mApiObserver);
                break;
            case GENRE_STATIONS:
                mTranslatedTagSub = mTranslatedTagProvider.getGenresObservable()
                        .map(new ExtractTranslatedTag(tagName))
                        .subscribe(new TranslatedTagSubscriber(this, type, tagName));
                mTranslatedTagProvider.fetchGenres(mApiObserver);
                break;
            case LANGUAGE_STATIONS:
                mTranslatedTagSub = mTranslatedTagProvider.getLanguagesObservable()
                        .map(new ExtractTranslatedTag(tagName))
                        .subscribe(new TranslatedTagSubscriber(this, type, tagName));
                mTranslatedTagProvider.fetchLanguages(mApiObserver);
                break;
            // Other section types are not handled here, so the gate finishes without opening
            // anything.
            default:
                break;
        }
    }

    private void showSection(String identifier) {

        // As in showCategory, only the first segment counts: "top_100/anything" opens
        // TOP_STATIONS.
        String s = identifier.split("/")[0];
        Timber.tag(TAG).d("showSection() called with: identifier = [" + identifier + "]");

        // Names must match exactly; an unknown name starts nothing and the gate just finishes.
        if (s.compareTo("editor_picks") == 0) {
            StationListActivity.show(this, StationSectionType.EDITOR_PICK, false);
        } else if (s.compareTo("local_stations") == 0) {
            StationListActivity.show(this, StationSectionType.LOCAL_STATIONS, false);
        } else if (s.compareTo("podcasts") == 0) {
            StationsListWithTabsActivity.show(this, StationSectionType.PODCASTS);
        } else if (s.compareTo("top_100") == 0) {
            StationListActivity.show(this, StationSectionType.TOP_STATIONS, false);
        } else if (s.compareTo("discover") == 0){
            this.startActivity(new Intent(this, DiscoverActivity.class));
        }
    }

    /**
     * The three launchers pass this class to PushNotificationManager along with referrerTag, so
     * the intents they start go through the routing in onCreate.
     */
    public static void launchStationDetails(Context context, String subdomain, long stationId, boolean startPlayer, String referrerTag) {
        context.startActivity(PushNotificationManager.generateStationDetailIntent(context, subdomain, stationId, startPlayer, DeepLinkingGateTransparentActivity.class, referrerTag));
    }

    public static void launchStationsList(Context context, String name, String translatedName, String referrerTag) {
        context.startActivity(PushNotificationManager.generateStationsListIntent(context, name, translatedName, DeepLinkingGateTransparentActivity.class, referrerTag));
    }

    public static void launchStationSection(Context context, String name, String referrerTag) {
        context.startActivity(PushNotificationManager.generateStationsSectionIntent(context, name, DeepLinkingGateTransparentActivity.class, referrerTag));
    }

    @Override
    protected void onDestroy() {
        // Stops a tag lookup that may still be running; clearing the field drops the reference to
        // it.
        RxUtils.safeUnsubscribe(mTranslatedTagSub);
        mTranslatedTagSub = null;
        super.onDestroy();
    }

    /**
     * Puts the link into the intent data, which onCreate reads before it falls back to the
     * "deepLinkUri" extra.
     */
    public static void showFromAppsFlyerDeepLink(Context context, String deepLinkAsUri) {
        Intent intent = new Intent(context, DeepLinkingGateTransparentActivity.class);
        intent.setData(Uri.parse(deepLinkAsUri));
        context.startActivity(intent);
    }
}

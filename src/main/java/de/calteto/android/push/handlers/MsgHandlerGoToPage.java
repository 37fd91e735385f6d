/*
 * Navigates to a page named by the "target" and "subtarget" extras of a clicked push. After the
 * base class records campaign tracking, a target that PushNotificationManager reports as a
 * station-tag category is mapped to a StationSectionType, and the subtarget, taken as an English
 * tag, is looked up asynchronously in the matching translated tag list, after which
 * TranslatedTagSubscriber opens the station list. Any other target is matched against section keys
 * and opens its activity at once, falling back to the main screen. The context waits in mCon for
 * the asynchronous callback, which clears it once a list is opened.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import de.calteto.android.activity.DiscoverActivity;
import de.calteto.android.activity.FavoritesActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.push.PushConstant;
import de.calteto.android.push.helpers.ExtractTranslatedTag;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.push.fcm.PushNotificationManager;
import de.calteto.player.push.tracking.PushNotificationEvent;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

/**
 * Opens a StationList activity showing the stations filtered by the key and value
 */
public class MsgHandlerGoToPage extends PushMsgBaseHandler {

    private static final String TAG = "MsgHandlerGoToPage";

    /**
     * Returned by getNotificationId; differs from the ids 0, 1 and 3 of the other three handlers.
     */
    private static final int NOTIFICATION_ID = 2;


    /**
     * Overwritten by each showCategory call and released by the subscriber once it has opened a
     * station list.
     */
    private Subscription mTranslatedTagSub;
    /**
     * Set on each handle call and read later by showSection and the subscriber's onNext; cleared
     * only after a translated tag was found.
     */
    private Context mCon;
    private final TranslatedTagLongListProvider mTagsProvider;
    /**
     * Given to the fetch calls; on a fetch error it logs at debug level and then defers to
     * ApiObserver's own onError.
     */
    private final ApiObserver mApiObserver = new ApiObserver() {
        @Override public void onError(Throwable throwable) {
            Timber.tag(TAG).d(throwable, "onError");
            super.onError(throwable);
        }
    };

    public MsgHandlerGoToPage(Tracker tracker, TranslatedTagLongListProvider tagsProvider) {
        super(tracker);
        mTagsProvider = tagsProvider;
    }

    @Override
    String getCampaignAction() {
        return PushNotificationEvent.GO_TO_PAGE_ACTION.toString();
    }


    @Override
    public void handle(Context con, Bundle extras) {
        super.handle(con, extras);
        // Stored before branching because showSection and the asynchronous subscriber read mCon,
        // not the con argument.
        mCon = con;

        String targetName = null;
        String targetSubName = null;


        // Absent keys leave null; for tag targets the subtarget is the English tag, e.g. target
        // "genre" with subtarget "rock".
        if (extras.containsKey("target")) {
            targetName = extras.getString("target");
        }

        if (extras.containsKey("subtarget")) {
            targetSubName = extras.getString("subtarget");
        }

        if (PushNotificationManager.isStationTaggedCategory(targetName)) {

            StationSectionType type = findStationSectionType(targetName);
            showCategory(con, targetSubName, type);

        } else {

            showSection(targetName, targetSubName);
        }
    }

    /**
     * Maps a page key to its section type, e.g. "country" to COUNTRY_STATIONS; null or an unknown
     * key gives null, after which showCategory opens nothing.
     */
    private StationSectionType findStationSectionType(String typeVal) {
        if (typeVal == null) return null;

        StationSectionType type = null;
        if (typeVal.compareTo(PushConstant.PAGE_CITY.getKey()) == 0) {
            type = StationSectionType.CITY_STATIONS;
        } else if (typeVal.compareTo(PushConstant.PAGE_COUNTRY.getKey()) == 0) {
            type = StationSectionType.COUNTRY_STATIONS;
        } else if (typeVal.compareTo(PushConstant.PAGE_LANGUAGE.getKey()) == 0) {
            type = StationSectionType.LANGUAGE_STATIONS;
        } else if (typeVal.compareTo(PushConstant.PAGE_TOPIC.getKey()) == 0) {
            type = StationSectionType.TOPIC_STATIONS;
        } else if (typeVal.compareTo(PushConstant.PAGE_GENRE.getKey()) == 0) {
            type = StationSectionType.GENRE_STATIONS;
        } else {
            Timber.tag(TAG).e("WRONG GO TO PAGE IDENTIFIER");
        }

        return type;
    }

    /**
     * Subscribes to the tag list for the given type, mapped through ExtractTranslatedTag with the
     * English tag, and only then requests that list to be fetched; a null type returns without
     * subscribing or fetching.
     */
    private void showCategory(Context mCon, String englishTagValue, StationSectionType type) {
        Timber.tag(TAG).d( "showCategory() called with: englishTag = [" + englishTagValue + "], type = [" + type + "]" );
        if (type == null) {
            return;
        }


        switch (type) {
            case CITY_STATIONS: {
                mTranslatedTagSub = mTagsProvider.getCitiesObservable()
                        .map(new ExtractTranslatedTag(englishTagValue))
                        .subscribe(new TranslatedTagSubscriber(this, type, englishTagValue));

                mTagsProvider.fetchCities(mApiObserver);
            }
            break;


            case COUNTRY_STATIONS: {
                mTranslatedTagSub = mTagsProvider.getCountriesObservable()
                        .map(new ExtractTranslatedTag(englishTagValue))
                        .subscribe(new TranslatedTagSubscriber(this, type, englishTagValue));

                mTagsProvider.fetchCountries(mApiObserver);
            }
            break;

            case TOPIC_STATIONS: {
                mTranslatedTagSub = mTagsProvider.getTopicsObservable()
                        .map(new ExtractTranslatedTag(englishTagValue))
                        .subscribe(new TranslatedTagSubscriber(this, type, englishTagValue));

                mTagsProvider.fetchTopics(mApiObserver);
            }
            break;

            case GENRE_STATIONS: {
                mTranslatedTagSub = mTagsProvider.getGenresObservable()
                        .map(new ExtractTranslatedTag(englishTagValue))
                        .subscribe(new TranslatedTagSubscriber(this, type, englishTagValue));

                mTagsProvider.fetchGenres(mApiObserver);
            }
            break;

            case LANGUAGE_STATIONS: {
                mTranslatedTagSub = mTagsProvider.getLanguagesObservable()
                        .map(new ExtractTranslatedTag(englishTagValue))
                        .subscribe(new TranslatedTagSubscriber(this, type, englishTagValue));

                mTagsProvider.fetchLanguages(mApiObserver);
            }
            break;
        }
    }

    /**
     * Holds the handler only weakly, so a pending subscription does not keep the handler from
     * being garbage collected; onNext does nothing once it has been.
     */
    private static class TranslatedTagSubscriber extends Subscriber<String> {
        private static final String TAG = "MsgHandlerGoToPage$TranslatedTagSubscriber";

        WeakReference<MsgHandlerGoToPage> weakHandler;
        StationSectionType type;
        String englishTag;

        public TranslatedTagSubscriber(MsgHandlerGoToPage handler, StationSectionType type, String englishTag) {
            weakHandler = new WeakReference<>(handler);
            this.type = type;
            this.englishTag = englishTag;
        }

        @Override public void onCompleted() {
            Timber.tag(TAG).v("onCompleted");

        }

        /**
         * Errors from the list or the mapping are only logged; no screen is opened then.
         */
        @Override public void onError(Throwable e) {
            Timber.tag(TAG).d(e, "onError");

        }

        @Override public void onNext(String translatedTag) {
            MsgHandlerGoToPage handler = weakHandler.get();
            if (handler == null) {
                return;
            }

            // Null means no translation was found, so the main screen opens instead; this branch
            // leaves the subscription and mCon in place.
            if (translatedTag == null) {

                // Couldn't find translated tag for english tag
                MainActivity.show(handler.mCon);
            } else {
                // Facets combine the capitalised English tag, e.g. "rock" as "Rock", with the
                // translated tag; afterwards unsubscribing stops further emissions and the
                // handler's context is dropped.
                StationsListWithTabsActivity.showNewTask(handler.mCon, type, FacetUtils.buildFacetsForStationsByTag(upperCaseFirstChar(), translatedTag));

                RxUtils.safeUnsubscribe(handler.mTranslatedTagSub);
                handler.mTranslatedTagSub = null;
                handler.mCon = null;
            }

        }

        /**
         * englishTag must be non-null and non-empty, since substring(0, 1) throws on an empty
         * string; "hip hop" gives "Hip hop".
         */
        @NonNull protected String upperCaseFirstChar() {
            return englishTag.substring(0, 1).toUpperCase() + englishTag.substring(1);
        }
    }

    /**
     * Compares the target with section keys in order and opens the first match; an unknown target
     * falls back to the main screen, a null target opens nothing.
     */
    private void showSection(String targetName, String targetSubName) {
        Timber.tag(TAG).d( "showSection() called with: sectionName = [" + targetName + "]" );
        if (targetName == null) {
            return;
        }


        if (targetName.compareTo(PushConstant.SECTION_TOP_100.getKey()) == 0) {
            StationListActivity.show(mCon, StationSectionType.TOP_STATIONS, true);
        }
        else if (targetName.compareTo(PushConstant.SECTION_EDITORS_PICK.getKey()) == 0) {
            StationListActivity.show(mCon, StationSectionType.EDITOR_PICK, true);
        }
        else if (targetName.compareTo(PushConstant.SECTION_LOCAL_STATIONS.getKey()) == 0) {
            StationListActivity.show(mCon, StationSectionType.LOCAL_STATIONS, true);
        }
        else if (targetName.compareTo(PushConstant.SECTION_PODCASTS.getKey()) == 0) {
            StationsListWithTabsActivity.showNewTask(mCon, StationSectionType.PODCASTS);
        }
        else if (targetName.compareTo(PushConstant.SECTION_DISCOVER.getKey()) == 0) {
            DiscoverActivity.showNewTask(mCon);
        }
        else if (targetName.compareTo(PushConstant.SECTION_FAV.getKey()) == 0) {
            // For "my_stuff" and "search" the subtarget must be non-null, as compareTo is called
            // on it; a subtarget matching none of the three keys opens nothing and gets no
            // main-screen fallback.
            if (targetSubName.compareTo(PushConstant.MY_STATIONS.getKey()) == 0) {
                FavoritesActivity.showNewTask(mCon);
            }
            else if (targetSubName.compareTo(PushConstant.MY_PODCASTS.getKey()) == 0) {
                FavoritesActivity.showPodcastsNewTask(mCon);
            }
            else if (targetSubName.compareTo(PushConstant.MY_SONGS.getKey()) == 0) {
                FavoritesActivity.showSongsNewTask(mCon);
            }
        }
        else if (targetName.compareTo(PushConstant.SECTION_SEARCH.getKey()) == 0) {
            if (targetSubName.compareTo(PushConstant.SEARCH_STATIONS.getKey()) == 0) {
                SearchActivity.showNewTask(mCon);
            }
            else if (targetSubName.compareTo(PushConstant.SEARCH_PODCASTS.getKey()) == 0) {
                SearchActivity.showPodcastsNewTask(mCon);
            }
            else if (targetSubName.compareTo(PushConstant.SEARCH_SONGS.getKey()) == 0) {
                SearchActivity.showSongsNewTask(mCon);
            }
        }
        else {
            // just fall back to the home screen
            MainActivity.show(mCon);
        }
    }

    @Override
    int getNotificationId() {
        return NOTIFICATION_ID;
    }
}

/*
 * Turns tracking event enum constants into label strings read from the app's string resources. One
 * instance wraps a Context given at construction, and each of its six lookup methods takes one
 * constant of a single enum type: screens, buttons, links, switches, swipes or sticky-player
 * controls. Each method walks a switch, resolves the matching resource through the stored Context
 * and returns that text, or the empty string when no case matches. The methods share no state
 * beyond the Context and keep no cache, so they can be called in any order and every call reads
 * the resources afresh.
 */
package de.calteto.android.tracking.gtm;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.StickyPlayerEvent;
import de.calteto.android.tracking.SwipeEvent;
import de.calteto.android.tracking.SwitchEvent;

/**
 * Holds no lookup tables of its own: the constant-to-key mapping lives in the switch statements
 * below and the text lives in string resources. Changing what a constant reports means editing
 * either its case here or the resource that case names, and adding an enum constant without a case
 * silently yields the empty string.
 */
public class GtmDictionary {

    /**
     * Source of every label. The constructor stores it without a null check, so a null Context
     * only shows up later, as a NullPointerException on the first lookup that reaches a matched
     * case; lookups that match no case still return the empty string.
     */
    private final Context mContext;

    /**
     * Keeps the given Context for the life of this object. Every later lookup resolves its string
     * through it, so the labels follow whatever resources that Context exposes at the time of each
     * call, not at construction.
     */
    public GtmDictionary(Context context) {
        mContext = context;
    }

    /**
     * Maps a screen constant to its label. Several constants share one resource key, so the
     * returned text does not always identify the constant; for example, LOGIN_FACEBOOK and
     * LOGIN_GOOGLE both give the gtm_loginSns text.
     */
    public String getScreenName(ScreenEvent.ScreenEventTypes event) {
        // Starts as the empty string so that a constant with no case below falls through the
        // switch and comes back as "" rather than null. Callers therefore need an emptiness check,
        // not a null check, to detect an unmapped screen.
        String name = "";
        // Switching on an enum reference throws NullPointerException when event is null, before
        // any case is tried, so a null argument never produces a label.
        switch (event) {
            case ONBOARDING:
                name = mContext.getString(R.string.gtm_onboarding);
                break;
            case LOGIN:
                name = mContext.getString(R.string.gtm_login);
                break;
            case RECOVERY_PASSWORD:
                name = mContext.getString(R.string.gtm_recoveryPassword);
                break;
            case SIGN_UP:
                name = mContext.getString(R.string.gtm_signUp);
                break;
            case CONFIRMATION_EMAIL:
                name = mContext.getString(R.string.gtm_confirmationEmail);
                break;
            case MY_PROFILE_ANONYMOUS:
                name = mContext.getString(R.string.gtm_myProfileAnonymous);
                break;
            case MY_PROFILE_SNS:
                name = mContext.getString(R.string.gtm_myProfileSns);
                break;
            case MY_PROFILE_RADIO_DE:
                name = mContext.getString(R.string.gtm_myProfileRadioDe);
                break;
            case CHANGE_PHOTO_MENU:
                name = mContext.getString(R.string.gtm_changePhotoMenu);
                break;
            case DELETE_ACCOUNT:
                name = mContext.getString(R.string.gtm_deleteAccount);
                break;
            // This case and the next resolve the same gtm_loginSns key, so the screen label alone
            // cannot tell these two constants apart.
            case LOGIN_FACEBOOK:
                name = mContext.getString(R.string.gtm_loginSns);
                break;
            case LOGIN_GOOGLE:
                name = mContext.getString(R.string.gtm_loginSns);
                break;
            case INFORMATION_MENU:
                name = mContext.getString(R.string.gtm_informationMenu);
                break;
            case IMPRESSUM:
                name = mContext.getString(R.string.gtm_impressum);
                break;
            case TERMS_AND_CONDITIONS:
                name = mContext.getString(R.string.gtm_termsAndConditions);
                break;
            case PRIVACY_POLICY:
                name = mContext.getString(R.string.gtm_privacyPolicy);
                break;
            case FEEDBACK_AND_FAQS:
                name = mContext.getString(R.string.gtm_feedbackAndFaqs);
                break;
            case MY_STUFF:
                name = mContext.getString(R.string.gtm_myStuff);
                break;
            case MY_STATIONS:
                name = mContext.getString(R.string.gtm_myStations);
                break;
            case MY_PODCASTS:
                name = mContext.getString(R.string.gtm_myPodcasts);
                break;
            case MY_SONGS:
                name = mContext.getString(R.string.gtm_mySongs);
                break;
            case RECENTLY_LISTENED:
                name = mContext.getString(R.string.gtm_recentlyListened);
                break;
            case RECOMMENDED:
                name = mContext.getString(R.string.gtm_recommended);
                break;
            // The alarm screens use three separate keys: the overview, the day step and the time
            // step. Each step therefore reports its own label.
            case ALARM_OVERVIEW:
                name = mContext.getString(R.string.gtm_alarmOverview);
                break;
            case ALARM_SET_DAY:
                name = mContext.getString(R.string.gtm_alarmSetDay);
                break;
            case ALARM_SET_TIME:
                name = mContext.getString(R.string.gtm_alarmSetTime);
                break;
            // The overview constant reads gtm_sleeptimer, not a key ending in Overview, so a
            // resource search by constant name will miss it.
            case SLEEPTIMER_OVERVIEW:
                name = mContext.getString(R.string.gtm_sleeptimer);
                break;
            case SLEEPTIMER_SET_TIME:
                name = mContext.getString(R.string.gtm_sleeptimerSetTime);
                break;
            case DISCOVER:
                name = mContext.getString(R.string.gtm_discover);
                break;
            case EDITORS_PICK:
                name = mContext.getString(R.string.gtm_editorsPick);
                break;
            case TOP_STATIONS:
                name = mContext.getString(R.string.gtm_topStations);
                break;
            case GENRES:
                name = mContext.getString(R.string.gtm_genres);
                break;
            case CONTENT_OF_A_GENRE:
                name = mContext.getString(R.string.gtm_contentGenre);
                break;
            case TOPICS:
                name = mContext.getString(R.string.gtm_topics);
                break;
            case CONTENT_OF_A_TOPIC:
                name = mContext.getString(R.string.gtm_contentTopic);
                break;
            case STATIONS_NEAR_YOU:
                name = mContext.getString(R.string.gtm_stationsNearYou);
                break;
            case COUNTRIES:
                name = mContext.getString(R.string.gtm_countries);
                break;
            case CONTENT_OF_A_COUNTRY:
                name = mContext.getString(R.string.gtm_contentCountry);
                break;
            case PODCASTS:
                name = mContext.getString(R.string.gtm_podcasts);
                break;
            case CITIES:
                name = mContext.getString(R.string.gtm_cities);
                break;
            case CITIES_OF_A_COUNTRY:
                name = mContext.getString(R.string.gtm_citiesInACountry);
                break;
            case CONTENT_OF_A_CITY:
                name = mContext.getString(R.string.gtm_contentCity);
                break;
            case LANGUAGES:
                name = mContext.getString(R.string.gtm_languages);
                break;
            case CONTENT_OF_A_LANGUAGE:
                name = mContext.getString(R.string.gtm_contentLanguage);
                break;
            case STATION_DETAILS:
                name = mContext.getString(R.string.gtm_stationDetails);
                break;
            case PODCAST_DETAILS:
                name = mContext.getString(R.string.gtm_podcastDetails);
                break;
            case FULL_SCREEN_PLAYER:
                name = mContext.getString(R.string.gtm_fullScreenPlayer);
                break;
            // The key here is gtm_latestSearch, not one derived from SEARCH_HISTORY. Look it up by
            // this key when changing the text.
            case SEARCH_HISTORY:
                name = mContext.getString(R.string.gtm_latestSearch);
                break;
            case SEARCH_RESULTS:
                name = mContext.getString(R.string.gtm_searchResults);
                break;
            // From this case on, keys use underscore-separated names, such as
            // gtm_podcast_episode_detail, instead of the camel-case style above. Match the exact
            // key when searching resources.
            case SINGLE_PODCAST_EPISODE:
                name = mContext.getString(R.string.gtm_podcast_episode_detail);
                break;
            case PODCAST_EPISODE_SEE_ALL_LIST:
                name = mContext.getString(R.string.gtm_podcast_episodes_list);
                break;
            case PLAYLIST_SEE_ALL:
                name = mContext.getString(R.string.gtm_playlist);
                break;
            case ACCOUNT_ACTIVATION_SCREEN:
                name = mContext.getString(R.string.gtm_account_activation);
                break;
            // Each of the four error constants below has its own key. As a result, every one of
            // these error screens reports a distinct key.
            case ERROR_ON_BOARDING_SERVER_DOWN:
                name = mContext.getString(R.string.gtm_error_on_boarding_server_down);
                break;
            case ERROR_ON_BOARDING_NO_INTERNET:
                name = mContext.getString(R.string.gtm_error_on_boarding_no_internet);
                break;
            case ERROR_EMPTY_STATE_SERVER_DOWN:
                name = mContext.getString(R.string.gtm_error_empty_state_server_down);
                break;
            case ERROR_EMPTY_STATE_NO_INTERNET:
                name = mContext.getString(R.string.gtm_error_empty_state_no_internet);
                break;
            // The two cast dialog constants use separate keys, gtm_cast_cast_dialog and
            // gtm_cast_chooser_dialog.
            case CAST_CAST_DIALOG:
                name = mContext.getString(R.string.gtm_cast_cast_dialog);
                break;
            case CAST_CHOOSER_DIALOG:
                name = mContext.getString(R.string.gtm_cast_chooser_dialog);
                break;
        }
        // Returns the resolved label, or the empty string when event matched none of the cases
        // above.
        return name;
    }

    /**
     * Maps a button constant to its label. It uses the same empty-string fallback and throws
     * NullPointerException on null, just as getScreenName does. Some constants share a key:
     * DELETE_ACCOUNT and CONFIRM_DELETE_ACCOUNT both yield gtm_buttonDeleteAccount, and
     * LOGIN_FACEBOOK and FACEBOOK both yield gtm_buttonFacebook.
     */
    public String getButtonName(ButtonEvent event) {
        // Empty-string default, so an unmatched button constant returns "" instead of null.
        String name = "";
        // A null event throws NullPointerException here, before any case is tried.
        switch (event) {
            // Reads the same gtm_buttonFacebook key as the FACEBOOK case further down.
            case LOGIN_FACEBOOK:
                name = mContext.getString(R.string.gtm_buttonFacebook);
                break;
            case LOGIN_GOOGLE:
                name = mContext.getString(R.string.gtm_buttonGoogle);
                break;
            case LOGIN_RADIO_DE:
                name = mContext.getString(R.string.gtm_buttonRadioDe);
                break;
            case CREATE_NEW_ACCOUNT:
                name = mContext.getString(R.string.gtm_buttonCreateNewAccount);
                break;
            case LOGIN_LOGIN:
                name = mContext.getString(R.string.gtm_buttonLoginLogin);
                break;
            case RESET_PASSWORD:
                name = mContext.getString(R.string.gtm_buttonResetPassword);
                break;
            case CREATE_ACCOUNT:
                name = mContext.getString(R.string.gtm_buttonCreateAccount);
                break;
            case EMAIL_CONFIRMED:
                name = mContext.getString(R.string.gtm_buttonEmailConfirmed);
                break;
            case LOGIN:
                name = mContext.getString(R.string.gtm_buttonLogin);
                break;
            case DELETE_ACCOUNT:
                name = mContext.getString(R.string.gtm_buttonDeleteAccount);
                break;
            case LOGOUT:
                name = mContext.getString(R.string.gtm_buttonLogout);
                break;
            case CHANGE_PHOTO:
                name = mContext.getString(R.string.gtm_buttonChangePhoto);
                break;
            case TAKE_PHOTO:
                name = mContext.getString(R.string.gtm_buttonTakePhoto);
                break;
            case OPEN_GALLERY:
                name = mContext.getString(R.string.gtm_buttonOpenGallery);
                break;
            // Reads the same key as the DELETE_ACCOUNT case, so both constants produce identical
            // labels and the text alone cannot separate them.
            case CONFIRM_DELETE_ACCOUNT:
                name = mContext.getString(R.string.gtm_buttonDeleteAccount);
                break;
            case LOGIN_FROM_ANONYMOUS:
                name = mContext.getString(R.string.gtm_buttonLoginFromAnonymousProfile);
                break;
            case ABOUT:
                name = mContext.getString(R.string.gtm_buttonAbout);
                break;
            case TERMS_AND_CONDITIONS:
                name = mContext.getString(R.string.gtm_buttonTermsAndConditions);
                break;
            case PRIVACY_POLICY:
                name = mContext.getString(R.string.gtm_buttonPrivacyPolicy);
                break;
            case FEEDBACK_AND_FAQ:
                name = mContext.getString(R.string.gtm_buttonFeedbackAndFaq);
                break;
            case CONFIRM_FACEBOOK:
                name = mContext.getString(R.string.gtm_buttonConfirmFacebook);
                break;
            case CONFIRM_GOOGLE_PLUS:
                name = mContext.getString(R.string.gtm_buttonConfirmGooglePlus);
                break;
            case MENU:
                name = mContext.getString(R.string.gtm_buttonMenu);
                break;
            case SEARCH:
                name = mContext.getString(R.string.gtm_buttonSearch);
                break;
            case PRIME:
                name = mContext.getString(R.string.gtm_buttonPrime);
                break;
            case RADIO_PT:
                name = mContext.getString(R.string.gtm_buttonRadioPt);
                break;
            case PROFILE:
                name = mContext.getString(R.string.gtm_buttonProfile);
                break;
            case TIMER:
                name = mContext.getString(R.string.gtm_buttonTimer);
                break;
            case ALARM:
                name = mContext.getString(R.string.gtm_buttonAlarm);
                break;
            // The favorite cases come in pairs of add and remove for stations and songs, and each
            // of the four has its own key. The label therefore carries which action was taken.
            case TO_FAVORITE_STATION:
                name = mContext.getString(R.string.gtm_buttonToFavStation);
                break;
            case UN_FAVORITE_STATION:
                name = mContext.getString(R.string.gtm_buttonUnFavStation);
                break;
            case TO_FAVORITE_SONG:
                name = mContext.getString(R.string.gtm_buttonToFavSong);
                break;
            case UN_FAVORITE_SONG:
                name = mContext.getString(R.string.gtm_buttonUnFavSong);
                break;
            case SHARE:
                name = mContext.getString(R.string.gtm_buttonShare);
                break;
            case STATION:
                name = mContext.getString(R.string.gtm_buttonStation);
                break;
            case SEARCH_CLICK:
                name = mContext.getString(R.string.gtm_buttonSearchClick);
                break;
            case TRANSLATED_TAG:
                name = mContext.getString(R.string.gtm_buttonTag);
                break;
            case SHOW_ALL:
                name = mContext.getString(R.string.gtm_buttonShowAll);
                break;
            case A_Z:
                name = mContext.getString(R.string.gtm_buttonA_Z);
                break;
            case CHRONOLOGICAL:
                name = mContext.getString(R.string.gtm_buttonChronological);
                break;
            case MOST_HEARD:
                name = mContext.getString(R.string.gtm_buttonMostHeard);
                break;
            case GENRES:
                name = mContext.getString(R.string.gtm_buttonGenres);
                break;
            case SONG:
                name = mContext.getString(R.string.gtm_buttonSong);
                break;
            case ALL:
                name = mContext.getString(R.string.gtm_buttonAll);
                break;
            case STATIONS:
                name = mContext.getString(R.string.gtm_buttonStations);
                break;
            case PODCASTS:
                name = mContext.getString(R.string.gtm_buttonPodcasts);
                break;
            case ALARM_STATION:
                name = mContext.getString(R.string.gtm_buttonAlarmStation);
                break;
            case ALARM_TIME:
                name = mContext.getString(R.string.gtm_buttonAlarmTime);
                break;
            case ALARM_PLANNER:
                name = mContext.getString(R.string.gtm_buttonAlarmPlanner);
                break;
            case SLEEPTIMER_STATION:
                name = mContext.getString(R.string.gtm_buttonSleeptimerStation);
                break;
            case SLEEPTIMER_TIME:
                name = mContext.getString(R.string.gtm_buttonSleeptimerTime);
                break;
            case TIME:
                name = mContext.getString(R.string.gtm_buttonTime);
                break;
            case ADD:
                name = mContext.getString(R.string.gtm_buttonAdd);
                break;
            case REMOVE:
                name = mContext.getString(R.string.gtm_buttonRemove);
                break;
            case PLAYLIST_SEE_ALL:
                name = mContext.getString(R.string.gtm_buttonPlaylistSeeAll);
                break;
            case FAMILY_STATIONS_SEE_ALL:
                name = mContext.getString(R.string.gtm_buttonFamilyStationsSeeAll);
                break;
            case SIMILAR_SEE_ALL:
                name = mContext.getString(R.string.gtm_buttonSimilarSeeAll);
                break;
            case EPISODES_SEE_ALL:
                name = mContext.getString(R.string.gtm_buttonEpisodesSeeAll);
                break;
            case PLAY:
                name = mContext.getString(R.string.gtm_buttonPlay);
                break;
            case PAUSE:
                name = mContext.getString(R.string.gtm_buttonPause);
                break;
            case STOP:
                name = mContext.getString(R.string.gtm_buttonStop);
                break;
            case BACK:
                name = mContext.getString(R.string.gtm_buttonBack);
                break;
            // Returns one fixed label, with no number inserted. The text is whatever
            // gtm_buttonLatestSearchNumber holds.
            case LATEST_SEARCH_NUMBER:
                name = mContext.getString(R.string.gtm_buttonLatestSearchNumber);
                break;
            case MY_STUFF:
                name = mContext.getString(R.string.gtm_buttonMyStuff);
                break;
            case DISCOVER:
                name = mContext.getString(R.string.gtm_buttonDiscover);
                break;
            case MAGAZINE:
                name = mContext.getString(R.string.gtm_buttonMagazine);
                break;
            case CANCEL:
                name = mContext.getString(R.string.gtm_buttonCancel);
                break;
            case LIKE:
                name = mContext.getString(R.string.gtm_buttonLike);
                break;
            case FILTERNAME:
                name = mContext.getString(R.string.gtm_buttonFilterName);
                break;
            case TWITTER:
                name = mContext.getString(R.string.gtm_buttonTwitter);
                break;
            case GOOGLE_PLUS:
                name = mContext.getString(R.string.gtm_buttonGooglePlus);
                break;
            // Resolves the same gtm_buttonFacebook key as LOGIN_FACEBOOK, so both constants report
            // one label.
            case FACEBOOK:
                name = mContext.getString(R.string.gtm_buttonFacebook);
                break;
            case MAIL:
                name = mContext.getString(R.string.gtm_buttonMail);
                break;
            case MAGAZINE_SHARE:
                name = mContext.getString(R.string.gtm_buttonMagazineShare);
                break;
            // The activation and exit results read keys outside the gtm_button naming pattern used
            // by most cases above: gtm_account_activation_failed, gtm_account_activation_succeed,
            // gtm_exit_ok_button_clicked and gtm_exit_cancel_button_clicked.
            case ACCOUNT_ACTIVATION_FAILED:
                name = mContext.getString(R.string.gtm_account_activation_failed);
                break;
            case ACCOUNT_ACTIVATION_SUCCESS:
                name = mContext.getString(R.string.gtm_account_activation_succeed);
                break;
            case EXIT_OK:
                name = mContext.getString(R.string.gtm_exit_ok_button_clicked);
                break;
            case EXIT_CANCEL:
                name = mContext.getString(R.string.gtm_exit_cancel_button_clicked);
                break;
        }
        // Returns the resolved button label, or the empty string for an unmatched constant.
        return name;
    }

    /**
     * Maps a link constant to its label. Each case here reads a distinct resource key. Unmatched
     * constants give the empty string, and a null event throws NullPointerException at the switch.
     */
    public String getLinkName(LinkEvent event) {
        // Empty-string default, so a link constant without a case returns "".
        String name = "";
        switch (event) {
            case CONTINUE_WITH_NO_REGISTRATION:
                name = mContext.getString(R.string.gtm_linkContinueWithNoRegistration);
                break;
            case REQUEST_PASSWORD:
                name = mContext.getString(R.string.gtm_linkRequestPassword);
                break;
            case TERMS_AND_CONDITIONS:
                name = mContext.getString(R.string.gtm_linkTermsAndConditions);
                break;
            case PRIVACY_POLICY:
                name = mContext.getString(R.string.gtm_linkPrivacyPolicy);
                break;
            case RECENT_ACTIVITY:
                name = mContext.getString(R.string.gtm_linkRecentActivity);
                break;
            case MY_STATIONS:
                name = mContext.getString(R.string.gtm_linkMyStations);
                break;
            case MY_SONGS:
                name = mContext.getString(R.string.gtm_linkMySongs);
                break;
            case MY_PODCASTS:
                name = mContext.getString(R.string.gtm_linkMyPodcasts);
                break;
            case TOP_STATIONS:
                name = mContext.getString(R.string.gtm_linkTopStations);
                break;
            case GENRES:
                name = mContext.getString(R.string.gtm_linkGenres);
                break;
            case TOPICS:
                name = mContext.getString(R.string.gtm_linkTopics);
                break;
            case LOCAL_STATIONS:
                name = mContext.getString(R.string.gtm_linkLocalStations);
                break;
            case COUNTRIES:
                name = mContext.getString(R.string.gtm_linkCountries);
                break;
            case LANGUAGES:
                name = mContext.getString(R.string.gtm_linkLanguages);
                break;
            case CATEGORIES:
                name = mContext.getString(R.string.gtm_linkCategories);
                break;
            case ARTICLE:
                name = mContext.getString(R.string.gtm_linkArticle);
                break;
            case ARTICLE_LINK:
                name = mContext.getString(R.string.gtm_linkArticleLink);
                break;
            case RETRY:
                name = mContext.getString(R.string.gtm_linkRetry);
                break;
            // The four cast link constants each read their own gtm_linkCast key, so connect,
            // disconnect, start-stream and error each report a distinct key.
            case CAST_CONNECT:
                name = mContext.getString(R.string.gtm_linkCastConnect);
                break;
            case CAST_DISCONNECT:
                name = mContext.getString(R.string.gtm_linkCastDisconnect);
                break;
            case CAST_START_STREAMING:
                name = mContext.getString(R.string.gtm_linkCastStartStream);
                break;
            case CAST_ERROR:
                name = mContext.getString(R.string.gtm_linkCastError);
                break;
        }
        // Returns the resolved link label, or the empty string.
        return name;
    }

    /**
     * Maps a switch constant to its label. The constants come in ON/OFF pairs, and each half has
     * its own key, so the label reflects the state that was chosen, not just which toggle was
     * touched.
     */
    public String getSwitchName(SwitchEvent event) {
        // Empty-string default, returned for any switch constant that has no case.
        String name = "";
        // A null event throws NullPointerException here, so this method never returns a label for
        // null.
        switch (event) {
            case NEWSLETTER_ON:
                name = mContext.getString(R.string.gtm_switchNewsletterOn);
                break;
            case NEWSLETTER_OFF:
                name = mContext.getString(R.string.gtm_switchNewsletterOff);
                break;
            // Both opt-out toggles keep separate ON and OFF keys. For example,
            // OPT_OUT_TRACKING_OFF reads gtm_switchOptOutTrackingOff, not the ON key.
            case OPT_OUT_TRACKING_ON:
                name = mContext.getString(R.string.gtm_switchOptOutTrackingOn);
                break;
            case OPT_OUT_TRACKING_OFF:
                name = mContext.getString(R.string.gtm_switchOptOutTrackingOff);
                break;
            case OPT_OUT_THIRD_PARTY_ON:
                name = mContext.getString(R.string.gtm_switchOptOutThirdPartyOn);
                break;
            case OPT_OUT_THIRD_PARTY_OFF:
                name = mContext.getString(R.string.gtm_switchOptOutThirdPartyOff);
                break;
            case ACTIVE_ON:
                name = mContext.getString(R.string.gtm_switchActiveOn);
                break;
            case ACTIVE_OFF:
                name = mContext.getString(R.string.gtm_switchActiveOff);
                break;
            case DAY_ON:
                name = mContext.getString(R.string.gtm_switchDayOn);
                break;
            case DAY_OFF:
                name = mContext.getString(R.string.gtm_switchDayOff);
                break;
        }
        // Returns the resolved switch label, or the empty string.
        return name;
    }

    /**
     * Maps a swipe constant to its label. Only NEXT and PREVIOUS are handled; any other constant
     * gives the empty string, and null throws NullPointerException at the switch.
     */
    public String getSwipeName(SwipeEvent event) {
        // Empty-string default for swipe constants without a case.
        String name = "";
        switch (event) {
            case NEXT:
                name = mContext.getString(R.string.gtm_swipeNext);
                break;
            case PREVIOUS:
                name = mContext.getString(R.string.gtm_swipePrevious);
                break;
        }
        // Returns the swipe label, or the empty string.
        return name;
    }

    /**
     * Maps a sticky-player control constant to its label. These keys are separate from the button
     * keys: PLAY and PAUSE here read gtm_stickyplayerPlay and gtm_stickyplayerPause, while the
     * ButtonEvent constants of the same names read gtm_buttonPlay and gtm_buttonPause.
     */
    public String getStickyPlayerButtonName(StickyPlayerEvent event) {
        // Empty-string default, returned for a sticky-player constant with no case.
        String name = "";
        // A null event throws NullPointerException here, before any case is tried.
        switch (event) {
            case PAUSE:
                name = mContext.getString(R.string.gtm_stickyplayerPause);
                break;
            case PLAY:
                name = mContext.getString(R.string.gtm_stickyplayerPlay);
                break;
            // RESUME and RELOAD each have their own key, distinct from PLAY, so the label tells
            // the three apart.
            case RESUME:
                name = mContext.getString(R.string.gtm_stickyplayerResume);
                break;
            case RELOAD:
                name = mContext.getString(R.string.gtm_stickyplayerReload);
                break;
            case MENU:
                name = mContext.getString(R.string.gtm_stickyplayerMenu);
                break;
        }
        // Returns the sticky-player label, or the empty string when no case matched.
        return name;
    }
}

/*
 * Hosts one station list, chosen by an enum ordinal in the launching intent. The static show and
 * showDeepLinking helpers write that ordinal, plus optional facets and a deep-link flag. On a
 * fresh start onCreate calls showFragment, which maps the type to a tag, a fragment getter and a
 * banner tag, then installs the fragment in the main content container. Each getter first looks up
 * an existing fragment by its tag and builds a new one only when none is found. The chosen
 * fragment is kept in mFragment, which later drives content refreshes, empty sections,
 * app-indexing cleanup and redraws after the location permission is granted.
 */
package de.calteto.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import de.calteto.android.R;
import de.calteto.android.ads.BannerTag;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.fragment.EditorsPickFragment;
import de.calteto.android.fragment.FamilyStationsFragment;
import de.calteto.android.fragment.LocalStationsFragment;
import de.calteto.android.fragment.MyFavoriteStationsFragment;
import de.calteto.android.fragment.PodcastsFragment;
import de.calteto.android.fragment.RecentlyListenedStationsFragment;
import de.calteto.android.fragment.RecommendedStationsFragment;
import de.calteto.android.fragment.SimilarStationsFragment;
import de.calteto.android.fragment.StationListFragment;
import de.calteto.android.fragment.StationsByCityFragment;
import de.calteto.android.fragment.StationsByCountryFragment;
import de.calteto.android.fragment.StationsByGenreFragment;
import de.calteto.android.fragment.StationsByLanguageFragment;
import de.calteto.android.fragment.StationsByTopicFragment;
import de.calteto.android.fragment.TopStationsFragment;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.LeakCanaryManager;
import de.calteto.android.util.MenuUtils;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

public class StationListActivity extends FullScreenLauncherActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Each tag is the fragment's class name, so it stays unique per list type as long as one class
     * serves one type.
     */
    private static final String LOCAL_STATIONS_FRAGMENT_TAG = LocalStationsFragment.class.getName();
    private static final String EDITORS_PICK_FRAGMENT_TAG = EditorsPickFragment.class.getName();
    private static final String RECENTLY_LISTENED_FRAGMENT_TAG = RecentlyListenedStationsFragment.class.getName();
    private static final String TOP_STATIONS_FRAGMENT_TAG = TopStationsFragment.class.getName();
    private static final String FAMILY_STATIONS_FRAGMENT_TAG = FamilyStationsFragment.class.getName();
    private static final String PODCASTS_FRAGMENT_TAG = PodcastsFragment.class.getName();
    private static final String STATIONS_BY_GENRE_FRAGMENT_TAG = StationsByGenreFragment.class.getName();
    private static final String STATIONS_BY_LANGUAGE_FRAGMENT_TAG = StationsByLanguageFragment.class.getName();
    private static final String STATIONS_BY_TOPIC_FRAGMENT_TAG = StationsByTopicFragment.class.getName();
    private static final String STATIONS_BY_COUNTRY_FRAGMENT_TAG = StationsByCountryFragment.class.getName();
    private static final String STATIONS_BY_CITY_FRAGMENT_TAG = StationsByCityFragment.class.getName();
    private static final String RECOMMENDED_STATIONS_FRAGMENT_TAG = RecommendedStationsFragment.class.getName();
    /**
     * My stations and my podcasts share one fragment class, so a suffix keeps their tags apart;
     * the two similar-list tags below use the same scheme.
     */
    private static final String MY_STATIONS_FRAGMENT_TAG = MyFavoriteStationsFragment.class.getName() + "_STATION";
    private static final String MY_PODCASTS_FRAGMENT_TAG = MyFavoriteStationsFragment.class.getName() + "_PODCAST";
    private static final String SIMILAR_PODCASTS_FRAGMENT_TAG = SimilarStationsFragment.class.getName() + "_PODCAST";
    private static final String SIMILAR_STATION_FRAGMENT_TAG = SimilarStationsFragment.class.getName() + "_STATION";

    /**
     * Request code for location permission request.
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 4;
    /**
     * Only fine location is requested, so onRequestPermissionsResult needs to inspect just the
     * first grant result, which matches this single entry.
     */
    private static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set only by showFragment, which runs only on a fresh start; after the activity is recreated
     * from saved state it stays null, so addEmptySection, onResumeProc and the permission callback
     * then skip their work.
     */
    private StationListFragment mFragment;

    /**
     * Stores the type as its enum ordinal, and getStationType turns it back with
     * values()[ordinal], so writer and reader rely on the same enum order; for example, the
     * ordinal of TOP_STATIONS is put under station_type and indexes back to TOP_STATIONS.
     */
    public static void show(Context context, StationSectionType stationType) {
        Intent stationListIntent = new Intent(context, StationListActivity.class);
        stationListIntent.putExtra("station_type", stationType.ordinal());
        context.startActivity(stationListIntent);
    }

    /**
     * Same as show, except the intent also carries is_deep_linking set to true.
     */
    public static void showDeepLinking(Context context, StationSectionType stationType) {
        Intent stationListIntent = new Intent(context, StationListActivity.class);
        stationListIntent.putExtra("station_type", stationType.ordinal());
        stationListIntent.putExtra("is_deep_linking", true);

        context.startActivity(stationListIntent);
    }

    /**
     * Facets travel as a parcelable extra and are read back by getFacets when a facet-based
     * fragment is first built.
     */
    public static void showDeepLinking(Context context, StationSectionType stationType, Facets facets) {
        Intent stationListIntent = new Intent(context, StationListActivity.class);
        stationListIntent.putExtra("station_type", stationType.ordinal());
        stationListIntent.putExtra("is_deep_linking", true);
        stationListIntent.putExtra("facets", facets);

        context.startActivity(stationListIntent);
    }

    public static void show(Context context, StationSectionType stationType, Facets facets) {
        Intent stationListIntent = new Intent(context, StationListActivity.class);
        stationListIntent.putExtra("station_type", stationType.ordinal());
        stationListIntent.putExtra("facets", facets);

        context.startActivity(stationListIntent);
    }

    /**
     * Forwards to the current list fragment and does nothing while mFragment is null, for example
     * after a restore from saved state.
     */
    @Override
    public void addEmptySection() {
        if (mFragment != null) {
            mFragment.addEmptyItem();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        boolean isDeepLink = getIntent().getBooleanExtra("is_deep_linking", false);

        // Only a fresh start runs showFragment; on recreation the fragment manager restores the
        // earlier fragment on its own.
        if (savedInstanceState == null) {
            showFragment();
        }

        updateLandscapeLayout();

        // On a tablet in landscape the fragment from displayFSPFragment is shown as well; phones
        // and portrait tablets skip it.
        if (DeviceUtils.isTablet(this) && !DeviceUtils.isOnPortrait(this)) {
            displayFSPFragment();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // handle home button behaviour differently
        if (item.getItemId() == android.R.id.home) {
            // Both branches go back; only the family-stations list reports the home item as
            // handled.
            if (StationSectionType.FAMILY_STATIONS == getStationType()) {
                onBackPressed();
                handled = true;
            } else {
                onBackPressed();
                handled = false;
            }
        } else {
            // Other items go first to the shared menu handler, which also receives the tracker,
            // and reach the superclass only when that handler declines them.
            handled = MenuUtils.onOptionsItemSelected(this, item, mTracker);

            if (!handled) {
                handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }

    /**
     * Reads the station type from the intent, picks the tag, fragment and banner tag, sets the
     * toolbar title, and commits a replace into the main content container unless the fragment is
     * already added. An unmatched type throws IllegalStateException, as does a missing type inside
     * getStationType.
     */
    private void showFragment() {

        String fragmentTag;
        Fragment fragment;

        switch (getStationType()) {
            case EDITOR_PICK:
                fragmentTag = EDITORS_PICK_FRAGMENT_TAG;
                fragment = getEditorsPickFragment();
                // Discovery lists use DISCOVER_LIST; favourites, recent and recommended use
                // MY_RADIO_LIST; the by-category lists use DISCOVER_CATEGORY_LIST; the two similar
                // lists assign no banner tag here.
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            case LOCAL_STATIONS:
                fragmentTag = LOCAL_STATIONS_FRAGMENT_TAG;
                fragment = getLocalStationsFragment();
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            case TOP_STATIONS:
                fragmentTag = TOP_STATIONS_FRAGMENT_TAG;
                fragment = getTopStationsFragment();
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            case FAMILY_STATIONS:
                fragmentTag = FAMILY_STATIONS_FRAGMENT_TAG;
                fragment = getFamilyStationsFragment();
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            case PODCASTS:
                fragmentTag = PODCASTS_FRAGMENT_TAG;
                fragment = getPodcastsFragment();
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            case MY_PODCASTS:
                fragmentTag = MY_PODCASTS_FRAGMENT_TAG;
                fragment = getMyPodcastsFragment();
                myBannerTag = BannerTag.MY_RADIO_LIST;
                break;
            case MY_STATIONS:
                fragmentTag = MY_STATIONS_FRAGMENT_TAG;
                fragment = getMyStationsFragment();
                myBannerTag = BannerTag.MY_RADIO_LIST;
                break;
            case GENRE_STATIONS:
                fragmentTag = STATIONS_BY_GENRE_FRAGMENT_TAG;
                fragment = getStationsByGenreFragment();
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case TOPIC_STATIONS:
                fragmentTag = STATIONS_BY_TOPIC_FRAGMENT_TAG;
                fragment = getStationsByTopicFragment();
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case COUNTRY_STATIONS:
                fragmentTag = STATIONS_BY_COUNTRY_FRAGMENT_TAG;
                fragment = getStationsByCountryFragment();
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case LANGUAGE_STATIONS:
                fragmentTag = STATIONS_BY_LANGUAGE_FRAGMENT_TAG;
                fragment = getStationsByLanguageFragment();
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case CITY_STATIONS:
                fragmentTag = STATIONS_BY_CITY_FRAGMENT_TAG;
                fragment = getStationsByCityFragment();
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case RECENT:
                fragmentTag = RECENTLY_LISTENED_FRAGMENT_TAG;
                fragment = getRecentlyListenedStationsFragment();
                myBannerTag = BannerTag.MY_RADIO_LIST;
                break;
            case RECOMMENDED:
                fragmentTag = RECOMMENDED_STATIONS_FRAGMENT_TAG;
                fragment = getRecommendedStationsFragment();
                myBannerTag = BannerTag.MY_RADIO_LIST;
                break;
            case SIMILAR_PODCASTS:
                fragmentTag = SIMILAR_PODCASTS_FRAGMENT_TAG;
                fragment = getSimilarPodcastsFragment();
                break;
            case SIMILAR_STATIONS:
                fragmentTag = SIMILAR_STATION_FRAGMENT_TAG;
                fragment = getSimilarStationsFragment();
                break;
            default:
                throw new IllegalStateException("Unexpected station type: " + getStationType());
        }

        // The cast requires every fragment returned above to extend StationListFragment; otherwise
        // it throws ClassCastException.
        mFragment = (StationListFragment) fragment;

        setToolbarTitle(SectionHeaderUtils.getStationSectionHeader(this, getStationType()));


        // A fragment found by its tag is already attached, so committing it again is skipped and
        // the existing instance keeps its state.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_mainContent, fragment, fragmentTag).commit();
        }
    }

    /**
     * Reuses the fragment registered under its tag, otherwise creates one; every getter below
     * follows this lookup-then-create pattern and differs only in tag and factory arguments.
     */
    private Fragment getLocalStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(LOCAL_STATIONS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = LocalStationsFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getEditorsPickFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(EDITORS_PICK_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = EditorsPickFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getRecentlyListenedStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(RECENTLY_LISTENED_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = RecentlyListenedStationsFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getTopStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(TOP_STATIONS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = TopStationsFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getFamilyStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(FAMILY_STATIONS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            // The fragment receives whatever getFacets returns, which is null when the launch
            // carried no facets.
            stationListFragment = FamilyStationsFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    private Fragment getPodcastsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(PODCASTS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = PodcastsFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getMyStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(MY_STATIONS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            // The false flag pairs with the _STATION tag, while getMyPodcastsFragment passes true
            // together with the _PODCAST tag.
            stationListFragment = MyFavoriteStationsFragment.newInstance(false);
        }

        return stationListFragment;
    }

    private Fragment getMyPodcastsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(MY_PODCASTS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = MyFavoriteStationsFragment.newInstance(true);
        }

        return stationListFragment;
    }

    private Fragment getRecommendedStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(RECOMMENDED_STATIONS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = RecommendedStationsFragment.newInstance();
        }

        return stationListFragment;
    }

    private Fragment getSimilarStationsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(SIMILAR_STATION_FRAGMENT_TAG);

        if (stationListFragment == null) {
            // Same pairing as the favourites: false goes with the _STATION tag here, and
            // getSimilarPodcastsFragment passes true with the _PODCAST tag.
            stationListFragment = SimilarStationsFragment.newInstance(getFacets(), false);
        }

        return stationListFragment;
    }

    private Fragment getSimilarPodcastsFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(SIMILAR_PODCASTS_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = SimilarStationsFragment.newInstance(getFacets(), true);
        }

        return stationListFragment;
    }

    private Fragment getStationsByGenreFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(STATIONS_BY_GENRE_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = StationsByGenreFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    private Fragment getStationsByLanguageFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(STATIONS_BY_LANGUAGE_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = StationsByLanguageFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    private Fragment getStationsByTopicFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(STATIONS_BY_TOPIC_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = StationsByTopicFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    private Fragment getStationsByCountryFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(STATIONS_BY_COUNTRY_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = StationsByCountryFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    private Fragment getStationsByCityFragment() {
        Fragment stationListFragment = getSupportFragmentManager().findFragmentByTag(STATIONS_BY_CITY_FRAGMENT_TAG);

        if (stationListFragment == null) {
            stationListFragment = StationsByCityFragment.newInstance(getFacets());
        }

        return stationListFragment;
    }

    /**
     * Returns null when the intent has no facets extra, as after the show overload without facets.
     */
    private Facets getFacets() {
        return getIntent().getParcelableExtra("facets");
    }

    /**
     * Reads the ordinal written by show or showDeepLinking. A missing extra yields the default -1
     * and throws IllegalStateException; an ordinal outside the enum range fails at the array index
     * instead.
     */
    public StationSectionType getStationType() {
        int stationTypeValue = getIntent().getIntExtra("station_type", -1);

        if (stationTypeValue == -1) {
            throw new IllegalStateException("Unknown station type");
        }

        return StationSectionType.values()[stationTypeValue];
    }

    /**
     * Refreshes the list each time the superclass resume procedure runs, provided showFragment has
     * set a fragment.
     */
    @Override
    public void onResumeProc() {
        super.onResumeProc();

        if (mFragment != null) {
            mFragment.fetchContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Runs before super.onDestroy, which tears down the fragments, so the indexing connection
        // is closed while the fragment still exists; only fragments implementing AppIndexingScreen
        // take part.
        if (mFragment instanceof AppIndexingScreen) {
            ((AppIndexingScreen)mFragment).pageIndexingDisconnect();
        }

        super.onDestroy();

        // Called after super.onDestroy, so the leak watcher tracks a fully destroyed instance.
        LeakCanaryManager.getInstance().leakWatch(this);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the location request code is handled here; other codes get just the superclass
        // handling.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSIONS:
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && mFragment != null) {
                    // Invalidating the fragment's root view makes it redraw now that the
                    // permission is granted.
                    mFragment.getView().invalidate();

                }
                break;
        }

    }

    // ##########################################################################
    // Location

    /**
     * Requests the location permission.
     */
    public void requestLocationPermissions() {
        // The result arrives asynchronously in onRequestPermissionsResult under
        // REQUEST_CODE_LOCATION_PERMISSIONS.
        ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, REQUEST_CODE_LOCATION_PERMISSIONS);
    }

}

/*
 * Shows a tabbed list screen whose tabs depend on a StationSectionType passed in the launching
 * Intent as its ordinal under "station_type", with an optional Facets parcelable under "facets".
 * The static show and showNewTask helpers build that Intent, and the activity reads it back
 * through getStationType and getFacets. On a fresh creation, onCreate calls addFragments before
 * the superclass setup. That call registers one fragment per tab with its label and screen-event
 * type and picks a banner tag. onResume then reports a single screen event for the current type
 * through the injected tracker.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import de.calteto.android.R;
import de.calteto.android.ads.tags.BannerTag;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.fragment.CitiesList;
import de.calteto.android.fragment.PodcastsFragment;
import de.calteto.android.fragment.RecentlyListenedStationsFragment;
import de.calteto.android.fragment.StationsByCityFragment;
import de.calteto.android.fragment.StationsByCountryFragment;
import de.calteto.android.fragment.StationsByGenreFragment;
import de.calteto.android.fragment.StationsByLanguageFragment;
import de.calteto.android.fragment.StationsByTopicFragment;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.util.MenuUtils;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.util.DeviceUtils;

import timber.log.Timber;

public class StationsListWithTabsActivity extends TabsActivity implements
    ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Log tag for the Timber debug call in the facets variant of showNewTask.
     */
    private static final String TAG = StationsListWithTabsActivity.class.getSimpleName();

    //send a key of enum of station type: ex. StationSectionType.GENRE_STATIONS.ordinal()
    public static void show(Context context, StationSectionType stationType) {

        // The ordinal written here is turned back into the enum by indexing
        // StationSectionType.values() in getStationType, so both sides rely on the same
        // declaration order.
        Intent intent = new Intent(context, StationsListWithTabsActivity.class);
        intent.putExtra("station_type", stationType.ordinal());
        context.startActivity(intent);
    }

    /**
     * Starts the screen in a new task and adds is_deep_linking; FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an Activity start it. No facets are put, so getFacets returns null for
     * this launch.
     */
    public static void showNewTask(Context context, StationSectionType stationType) {
        Intent intent = new Intent(context, StationsListWithTabsActivity.class);
        intent.putExtra("station_type", stationType.ordinal());
        intent.putExtra("is_deep_linking", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showNewTask(Context context, StationSectionType stationType,
        Facets facets) {

        // Logs every argument at debug level before the Intent is built.
        Timber.tag(TAG)
            .d("showNewTask() called with: context = [" + context + "], stationType = ["
                + stationType + "], facets = [" + facets + "]");

        Intent intent = new Intent(context, StationsListWithTabsActivity.class);

        intent.putExtra("station_type", stationType.ordinal());
        intent.putExtra("is_deep_linking", true);
        // Stored as a Parcelable extra and read back with getParcelableExtra in getFacets.
        intent.putExtra("facets", facets);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //send a key of enum of station type: ex. StationSectionType.GENRE_STATIONS.ordinal()
    public static void show(Context context, StationSectionType stationType, Facets myFacets) {

        // Same Intent as the plain show plus the facets extra, without the new-task flag or
        // is_deep_linking that showNewTask adds.
        Intent intent = new Intent(context, StationsListWithTabsActivity.class);
        intent.putExtra("station_type", stationType.ordinal());
        intent.putExtra("facets", myFacets);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tabs are added only on a fresh start, and before super.onCreate. When saved state exists
        // this method adds nothing, and myBannerTag is not assigned here either.
        if (savedInstanceState == null) {
            addFragments();
        }
        super.onCreate(savedInstanceState);

        // The up arrow enabled here is handled by the android.R.id.home branch of
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setToolbarTitle(SectionHeaderUtils.getStationSectionHeader(this, getStationType()));
        // Only tablets held in landscape get the extra fragment; phones and portrait tablets skip
        // it.
        if(DeviceUtils.isTablet(this)&& !DeviceUtils.isOnPortrait(this)){
            displayFSPFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item ) {
        // Up navigation always runs onBackPressed. It returns true only for FAMILY_STATIONS and
        // false for every other type, even though the back action has already happened.
        if (item.getItemId() == android.R.id.home) {

            if(getStationType()==StationSectionType.FAMILY_STATIONS){

                onBackPressed();
                return true;
            }

            else{
                onBackPressed();
                return false;
            }
        } else if (MenuUtils.onOptionsItemSelected(this, item, mTracker) || super.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    /**
     * Registers the tabs for the current station type in the order written, each with its
     * fragment, a label string and that tab's screen-event type. The five facet-based types get a
     * popularity tab (SortType.RANK) and then an A–Z tab (SortType.STATION_NAME), both from the
     * same getFacets() result. For example, GENRE_STATIONS yields StationsByGenreFragment with
     * RANK under rde_label_popularity, then with STATION_NAME under rde_label_aZ, and banner
     * DISCOVER_CATEGORY_LIST. A type with no case throws IllegalStateException.
     */
    private void addFragments() {

        switch (getStationType()) {
            case GENRE_STATIONS:
                addFragment(StationsByGenreFragment.newInstance(getFacets(), RadioDeApi.SortType.RANK),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.CONTENT_OF_GENRE_RANK);
                addFragment(StationsByGenreFragment.newInstance(getFacets(), RadioDeApi.SortType.STATION_NAME), getString(R.string.rde_label_aZ),
                    ScreenEvent.ScreenEventTypes.CONTENT_OF_GENRE_AZ);
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case TOPIC_STATIONS:
                addFragment(StationsByTopicFragment.newInstance(getFacets(), RadioDeApi.SortType.RANK),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.CONTENT_OF_TOPIC_RANK);
                addFragment(StationsByTopicFragment.newInstance(getFacets(), RadioDeApi.SortType.STATION_NAME), getString(R.string.rde_label_aZ),
                    ScreenEvent.ScreenEventTypes.CONTENT_OF_TOPIC_AZ);
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case COUNTRY_STATIONS:
                addFragment(StationsByCountryFragment.newInstance(getFacets(), RadioDeApi.SortType.RANK),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.CONTENT_OF_COUNTRY_RANK);
                addFragment(StationsByCountryFragment.newInstance(getFacets(),
                    RadioDeApi.SortType.STATION_NAME), getString(R.string.rde_label_aZ), ScreenEvent.ScreenEventTypes.CONTENT_OF_COUNTRY_AZ);
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case LANGUAGE_STATIONS:
                addFragment(StationsByLanguageFragment.newInstance(getFacets(), RadioDeApi.SortType.RANK),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.CONTENT_OF_LANGUAGE_RANK);
                addFragment(StationsByLanguageFragment.newInstance(getFacets(), RadioDeApi.SortType.STATION_NAME),
                    getString(R.string.rde_label_aZ), ScreenEvent.ScreenEventTypes.CONTENT_OF_LANGUAGE_AZ);
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            case CITY_STATIONS:
                addFragment(StationsByCityFragment.newInstance(getFacets(), RadioDeApi.SortType.RANK),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.CONTENT_OF_CITY_RANK);
                addFragment(StationsByCityFragment.newInstance(getFacets(), RadioDeApi.SortType.STATION_NAME),
                    getString(R.string.rde_label_aZ), ScreenEvent.ScreenEventTypes.CONTENT_OF_CITY_AZ);
                myBannerTag = BannerTag.DISCOVER_CATEGORY_LIST;
                break;
            // RECENT and RECENT_CARD share the same three tabs, filtered by the ordinals of
            // RecentlyListenedProvider.SortType ALL, STATION and PODCAST.
            case RECENT:
            case RECENT_CARD:
                addFragment(RecentlyListenedStationsFragment.newInstance(RecentlyListenedProvider.SortType.ALL.ordinal()),
                    getString(R.string.rde_label_all), ScreenEvent.ScreenEventTypes.RECENTLY_LISTENED_ALL);
                addFragment(RecentlyListenedStationsFragment.newInstance(RecentlyListenedProvider.SortType.STATION.ordinal()),
                    getString(R.string.rde_label_stations), ScreenEvent.ScreenEventTypes.RECENTLY_LISTENED_STATIONS);
                addFragment(RecentlyListenedStationsFragment.newInstance(RecentlyListenedProvider.SortType.PODCAST.ordinal()),
                    getString(R.string.rde_label_podcasts), ScreenEvent.ScreenEventTypes.RECENTLY_LISTENED_PODCASTS);
                myBannerTag = BannerTag.MY_RADIO_LIST;
                break;
            // CITIES assigns no banner tag, so myBannerTag keeps whatever value it already had.
            case CITIES:
                addFragment(CitiesList.newInstance(CitiesList.CitiesListFilters.BY_COUNTRY.ordinal()),
                    getString(R.string.rde_label_byCountry), ScreenEvent.ScreenEventTypes.CITIES_BY_COUNTRY);
                addFragment(CitiesList.newInstance(CitiesList.CitiesListFilters.ALPHABETICAL.ordinal()),
                    getString(R.string.rde_label_aZ), ScreenEvent.ScreenEventTypes.CITIES_AZ);
                break;
            case PODCASTS:
                // PodcastsFragment takes the sort as an int, so the RadioDeApi.SortType ordinal is
                // passed instead of the enum.
                addFragment(PodcastsFragment.newInstance(RadioDeApi.SortType.RANK.ordinal()),
                    getString(R.string.rde_label_popularity), ScreenEvent.ScreenEventTypes.PODCASTS_MOST_HEARD);
                addFragment(PodcastsFragment.newInstance(RadioDeApi.SortType.STATION_NAME.ordinal()),
                    getString(R.string.rde_label_aZ), ScreenEvent.ScreenEventTypes.PODCASTS_AZ);
                myBannerTag = BannerTag.DISCOVER_LIST;
                break;
            default:
                throw new IllegalStateException("Unexpected station type: " + getStationType());
        }
    }

    /**
     * Chooses one screen event per station type, regardless of which tab is visible. Facet-based
     * types get their A–Z event, both recent types get RECENTLY_LISTENED_ALL, CITIES gets
     * CITIES_BY_COUNTRY and PODCASTS gets PODCASTS_AZ. Unlisted types throw IllegalStateException,
     * as in addFragments.
     */
    private void trackScreen() {
        ScreenEvent screenEvent = new ScreenEvent();

        switch (getStationType()) {
            case GENRE_STATIONS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CONTENT_OF_GENRE_AZ);
                break;
            case TOPIC_STATIONS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CONTENT_OF_TOPIC_AZ);
                break;
            case COUNTRY_STATIONS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CONTENT_OF_COUNTRY_AZ);
                break;
            case LANGUAGE_STATIONS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CONTENT_OF_LANGUAGE_AZ);
                break;
            case CITY_STATIONS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CONTENT_OF_CITY_AZ);
                break;
            case RECENT:
            case RECENT_CARD:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.RECENTLY_LISTENED_ALL);
                break;
            case CITIES:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.CITIES_BY_COUNTRY);
                break;
            case PODCASTS:
                screenEvent.setEvent(ScreenEvent.ScreenEventTypes.PODCASTS_AZ);
                break;
            default:
                throw new IllegalStateException("Unexpected station type: " + getStationType());
        }

        // Skips reporting when no tracker was injected or no event was set.
        if (screenEvent.getEvent() != null && mTracker != null) {
            mTracker.trackScreen(screenEvent, true);
        }
    }

    /**
     * Returns null when the Intent has no facets extra, as with the show and showNewTask overloads
     * that take no Facets. That null is then handed to the fragment factories.
     */
    private Facets getFacets() {
        Intent intent = getIntent();

        Facets myFacets = intent.getParcelableExtra("facets");
        return myFacets;
    }

    public StationSectionType getStationType() {
        Intent intent = getIntent();

        // -1 is the default for a missing extra and is rejected below. Any other value indexes
        // values() directly, so a number outside 0 to values().length-1 throws
        // ArrayIndexOutOfBoundsException; an extra of 0 yields the first declared constant.
        int storedStationType = intent.getIntExtra("station_type", -1);

        if (storedStationType == -1) {
            throw new IllegalStateException("Unknown station type");
        }
        final StationSectionType[] values = StationSectionType.values();
        return values[storedStationType];
    }

    @Override
    public void onResumeProc() {
        super.onResumeProc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the superclass resume on every resume, including returns from other screens,
        // so one screen event is sent each time.
        trackScreen();
    }
}

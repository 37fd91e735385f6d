/*
 * Builds the home screen from an ordered list of module kinds, turning each into a child fragment
 * or section through the parent screen's add helpers. The list comes from a preset homeState, or,
 * when that is null, from the page-state repository's live home data observed for the view's
 * lifetime. For every entry showModules creates a bundle with the entry's index and the home page
 * type, fills in list source, item count, title and display style, then passes it to the matching
 * helper. inject must run before onViewCreated, because the observing path reads the repository
 * that inject sets.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.pagestates.HomeState;
import de.calteto.android.domain.models.pagestates.Module;

import java.util.List;

import bundles.ModuleBundles;
import di.AppComponent;
import di.ComponentInjector;
import logging.AppLog;
import page.PageType;
import teaser.TeaserCarouselFragment;

public class HomeFragment extends ModuleScreenFragment {

    /**
     * Shares PodcastMineFragment's default position, which is 0.
     */
    public static final int DEFAULT_POSITION = PodcastMineFragment.DEFAULT_POSITION;

    /**
     * If this is set before the view is created, its modules are shown directly and the repository
     * is never observed. While it is null, the live home state drives the screen.
     */
    public HomeState homeState = null;

    // ----------------------------------------------------------------------
    // region: dependency injection
    @Override
    public void inject(ComponentInjector injector) {
        // The injector must be the app component. Any other ComponentInjector makes this cast
        // throw ClassCastException.
        AppComponent component = (AppComponent) injector;
        storageIo = component.storageIo.get();
        // homeScreenRepository is an inherited field. onViewCreated reads it when homeState is
        // null, so it has to be set here first.
        homeScreenRepository = component.getHomeScreenRepository.get();
    }
    // endregion

    // ----------------------------------------------------------------------
    // region: lifecycle methods
    @Override
    public void onDestroy() {
        AppLog.Logger logger = AppLog.logger;
        // AppLog.logger is one static instance whose tag every caller overwrites, so the tag is
        // set again right before each message.
        logger.tag("HomeFragment");
        logger.d("onDestroy() called");

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLog.Logger logger = AppLog.logger;
        logger.tag("HomeFragment");
        logger.d("onDestroyView() called");

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precomputed state wins over live data. Exactly one of the two paths feeds showModules.
        if (homeState != null) {
            showModules(homeState.getModules());
        } else {
            // The observer is tied to the view's lifecycle owner, so each emission is delivered
            // only while the view exists. Every emission runs showModules on the emitted module
            // list.
            homeScreenRepository.pageStateRepository.getHomeScreenState().observe(getViewLifecycleOwner(), data ->
                    showModules(data.getModules()));
        }
    }

    @Override
    public void setupToolbar() {
        configureToolbar(2, true);
    }

    // endregion

    // ----------------------------------------------------------------------
    // region: UI handling
    public final void showModules(List<Module> modules) {
        // The list index goes into each bundle. For example, the third entry is built with pos 2.
        for (int pos = 0; pos < modules.size(); pos++) {
            Module moduleEntry = modules.get(pos);
            Bundle arguments = ModuleBundles.createBundle(moduleEntry, pos, getResources(), PageType.HOME);
            // The switch is on an enum, so a null entry in the list throws NullPointerException
            // here.
            switch (moduleEntry) {
                case STATIONS_LOCAL:
                    // Local stations use a fixed list name, the carousel item count from
                    // resources, a default title, and carousel display.
                    ModuleBundles.putListArguments(arguments,
                            StaticStationListSystemName.STATIONS_LOCAL,
                            getIntegerResource(R.integer.number_of_stations_in_a_carousel),
                            getString(R.string.list_title_default_stations_local),
                            DisplayType.CAROUSEL);
                    // A detached fragment has no context, and then the module is skipped.
                    // canAddModule decides on the bundle whether the fragment is created at all.
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            LocalStationsFragment fragment = new LocalStationsFragment();
                            fragment.setArguments(arguments);
                            addModuleFragment(fragment, arguments);
                        }
                    }
                    break;
                // The teaser carousel gets only the base bundle, with no list arguments.
                case TEASER_CAROUSEL:
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            TeaserCarouselFragment fragment = new TeaserCarouselFragment();
                            fragment.setArguments(arguments);
                            addModuleFragment(fragment, arguments);
                        }
                    }
                    break;
                case CONTINUE_EPISODE:
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            ContinueEpisodeFragment fragment = new ContinueEpisodeFragment();
                            fragment.setArguments(arguments);
                            addModuleFragment(fragment, arguments);
                        }
                    }
                    break;
                case DISPLAY_ADVERTISEMENT:
                    // The ad tag marks this as the home placement. The discover screen uses its
                    // own tags for the same module kinds.
                    arguments.putString("BUNDLE_KEY_AD_TAG", "DISPLAY_HOME");
                    addDisplayAdModule(arguments);
                    break;
                case SPONSORED:
                    arguments.putString("BUNDLE_KEY_AD_TAG", "SPONSORED_HOME");
                    addSponsoredModule(arguments);
                    break;
                case STATIONS_MY_RECENTS:
                    ModuleBundles.putListArguments(arguments,
                            StaticStationListSystemName.STATIONS_MY_RECENTS,
                            getIntegerResource(R.integer.number_of_stations_in_a_carousel),
                            getString(R.string.list_title_default_stations_recents),
                            DisplayType.CAROUSEL);
                    addStationListModule(arguments);
                    break;
                case STATIONS_MY_FAVOURITES:
                    // Favourites use the short-list count and plain list display, plus a footer
                    // text for the show-all link.
                    ModuleBundles.putListArguments(arguments,
                            StaticStationListSystemName.STATIONS_MY_FAVOURITES,
                            getIntegerResource(R.integer.number_of_station_favorites_in_short_list),
                            getString(R.string.your_favorites),
                            DisplayType.LIST);
                    arguments.putString("BUNDLE_KEY_FOOTER_TEXT",
                            getString(R.string.show_all_footer));
                    addStationFavoritesModule(arguments);
                    break;
                case DOWNLOADS_EPISODES:
                    // Downloads have no fixed list name, so null is passed. The fragment itself
                    // uses the download-list display type.
                    ModuleBundles.putListArguments(arguments,
                            null,
                            getIntegerResource(R.integer.number_of_episodes_in_short_list),
                            getString(R.string.your_downloads),
                            DisplayType.DOWNLOAD_LIST);
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            DownloadsFragment fragment = new DownloadsFragment();
                            fragment.setArguments(arguments);
                            addModuleFragment(fragment, arguments);
                        }
                    }
                    break;
                case PODCASTS_FAVOURITES:
                    // Podcast favourites show as a carousel with the same show-all footer as
                    // station favourites.
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES,
                            getIntegerResource(R.integer.number_of_podcast_favorites_in_short_list),
                            getString(R.string.your_podcast_favorites),
                            DisplayType.CAROUSEL);
                    arguments.putString("BUNDLE_KEY_FOOTER_TEXT",
                            getString(R.string.show_all_footer));
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            PodcastFavoritesFragment fragment = new PodcastFavoritesFragment();
                            fragment.setArguments(arguments);
                            addModuleFragment(fragment, arguments);
                        }
                    }
                    break;
                case PODCASTS_TRENDING:
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.TRENDING_PODCASTS,
                            getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                            getString(R.string.list_title_default_podcast_trending),
                            DisplayType.CAROUSEL);
                    addPodcastListModule(arguments);
                    break;
                case PODCASTS_MY_RECENTS:
                    // Recent podcasts take the same carousel count as trending podcasts and differ
                    // only in list name and title.
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.PODCASTS_MY_RECENTS,
                            getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                            getString(R.string.list_title_default_podcast_recents),
                            DisplayType.CAROUSEL);
                    addPodcastListModule(arguments);
                    break;
                case PODCAST_PLAYLISTS:
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.PODCASTS_PLAYLISTS,
                            getIntegerResource(R.integer.number_of_stations_in_short_list),
                            getString(R.string.list_title_default_podcast_playlists),
                            DisplayType.LIST);
                    addPodcastListModule(arguments);
                    break;
                case PODCASTS_OF_LOCAL_STATIONS:
                    // Podcasts of local stations go through their own helper rather than the
                    // general podcast-list one.
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.PODCASTS_OF_LOCAL_STATIONS,
                            getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                            getString(R.string.list_title_default_podcast_of_local_stations),
                            DisplayType.CAROUSEL);
                    addLocalPodcastsModule(arguments);
                    break;
                // This module kind adds nothing. Unlike an unknown module, it also logs no
                // warning.
                case PODCASTS_OF_LISTENED_STATIONS:
                    break;
                case PODCASTS_EPISODES_OF_FAVOURITES:
                    // Episodes of favourites have no fixed list name, so null is passed, and the
                    // list shows up to the short-list episode count.
                    ModuleBundles.putListArguments(arguments,
                            null,
                            getIntegerResource(R.integer.number_of_episodes_in_short_list),
                            getString(R.string.list_title_default_episodes_of_favorites),
                            DisplayType.LIST);
                    addEpisodeListModule(arguments);
                    break;
                case STATIONS_TOP:
                    // The title string is formatted with the number 100 and the inherited
                    // regionName. The list is numbered.
                    ModuleBundles.putListArguments(arguments,
                            StaticStationListSystemName.STATIONS_TOP,
                            getIntegerResource(R.integer.number_of_stations_in_short_list),
                            getString(R.string.list_title_default_stations_top, 100, regionName),
                            DisplayType.NUMBERED_LIST);
                    addStationListModule(arguments);
                    break;
                case FIREBASE_HIGHLIGHTS:
                    // The highlight name HOME selects which highlight set this module shows.
                    arguments.putString("BUNDLE_KEY_HIGHLIGHT_NAME", "HOME");
                    addHighlightsModule(arguments);
                    break;
                // Any module kind not handled above is logged as a warning and skipped. The loop
                // then continues with the next entry.
                default: {
                    AppLog.Logger logger = AppLog.logger;
                    logger.tag("HomeFragment");
                    logger.w("Unknown module [%s]", moduleEntry);
                    break;
                }
            }
        }
    }
    // endregion
}

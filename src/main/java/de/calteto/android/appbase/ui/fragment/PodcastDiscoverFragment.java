/*
 * Builds the podcast discover screen from a list of modules taken from a preset discoverState or
 * from the observed discover page state. Ads, tag sections and podcast lists are added first, then
 * recommendation carousels are slotted in among them. Recommendations are fetched once through the
 * recommendation repository and re-observed on each build, and every emission calls
 * showRecommendations. That method walks the inherited recommendationViews map and inserts one
 * carousel per entry, starting at the categories module or just after playlists. The inherited
 * moduleElements list is checked to decide where the trending carousel goes.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.pagestates.Module;
import de.calteto.android.domain.models.pagestates.PodcastDiscoverState;

import java.util.List;
import java.util.Map;

import bundles.ModuleBundles;
import config.AppVariant;
import di.AppComponent;
import di.ComponentInjector;
import logging.AppLog;
import modules.ModuleElement;
import page.PageType;
import repository.DiscoverPodcastRepository;
import repository.StateRepositories;
import screens.RecommendationScreenFragment;

public class PodcastDiscoverFragment extends RecommendationScreenFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled in inject from the same provider as homeScreenRepository. It supplies both the
     * page-state and the recommendation repositories.
     */
    public StateRepositories stateRepositories;

    /**
     * When this is set before the view is created, its modules are used instead of observing the
     * repository.
     */
    public PodcastDiscoverState discoverState = null;

    @Override
    public PageType getPageType() {
        return PageType.PODCAST_DISCOVER;
    }

    // ----------------------------------------------------------------------
    // region: dependency injection
    @Override
    public void inject(ComponentInjector injector) {
        AppComponent component = (AppComponent) injector;
        storageIo = component.storageIo.get();
        homeScreenRepository = component.getHomeScreenRepository.get();
        DiscoverPodcastRepository repository = component.discoverPodcastRepository.get();
        stateRepositories = component.getHomeScreenRepository.get();
    }
    // endregion

    // ----------------------------------------------------------------------
    // region: lifecycle methods

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.Logger logger = AppLog.logger;
        logger.tag("PodcastDiscoverFragment");
        logger.d("onViewCreated() called: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        // After building from either source, recommendations are shown once right away. The value
        // passed is -1 when the list has no PODCAST_RECOMMENDATIONS entry.
        if (discoverState != null) {
            List<Module> modules = discoverState.getModules();
            addModules(modules);
            int recommendationsPos = modules.indexOf(Module.PODCAST_RECOMMENDATIONS);
            showRecommendations(recommendationsPos);
        } else {
            // This is tied to the view's lifecycle owner, so each emission rebuilds the modules
            // and then shows recommendations while the view exists.
            stateRepositories.pageStateRepository.getDiscoverPodcastScreenState().observe(getViewLifecycleOwner(), data -> {
                List<Module> modules = data.getModules();
                addModules(modules);
                int recommendationsPos = modules.indexOf(Module.PODCAST_RECOMMENDATIONS);
                showRecommendations(recommendationsPos);
            });
        }
    }

    @Override
    public void setupToolbar() {
        configureToolbar(1, false);
    }
    // endregion

    // ----------------------------------------------------------------------
    // region: UI handling

    public final void addModules(List<Module> modules) {
        // The list index goes into each bundle and, for recommendations, is captured as the
        // starting position.
        for (int pos = 0; pos < modules.size(); ++pos) {
            Module moduleEntry = modules.get(pos);
            AppLog.Logger logger = AppLog.logger;
            logger.tag("PodcastDiscoverFragment");
            logger.i("addModuleByType module [%s]", moduleEntry.name());
            Bundle bundle = ModuleBundles.createBundle(moduleEntry, pos, getResources(), PageType.PODCAST_DISCOVER);
            switch (moduleEntry) {
                case SPONSORED:
                    bundle.putString("BUNDLE_KEY_AD_TAG", "SPONSORED_DISCOVER_PODCAST");
                    addSponsoredModule(bundle);
                    break;
                case DISPLAY_ADVERTISEMENT:
                    bundle.putString("BUNDLE_KEY_AD_TAG", "DISPLAY_DISCOVER_PODCAST");
                    addDisplayAdModule(bundle);
                    break;
                case TAGS_LANGUAGES:
                    // Language tags use the list-sized count. Category tags below use the
                    // grid-sized count.
                    ModuleBundles.putTagArguments(bundle,
                            TagType.PODCAST_LANGUAGE,
                            getIntegerResource(R.integer.number_of_tags_in_list));
                    addTagModule(bundle);
                    break;
                case TAGS_CATEGORIES:
                    ModuleBundles.putTagArguments(bundle,
                            TagType.PODCAST_CATEGORY,
                            getIntegerResource(R.integer.number_of_tags_in_grid));
                    addTagModule(bundle);
                    break;
                case PODCAST_RECOMMENDATIONS:
                    logger.tag("PodcastDiscoverFragment");
                    logger.d("getRecommendations() with: startingPosition = [%d]", pos);
                    // The recommendations data is fetched only on the first build. On later builds
                    // the old observers for this view owner are removed first, so at most one
                    // observer from this fragment stays attached.
                    if (recommendations == null) {
                        recommendations = stateRepositories.recommendationRepository.fetchRecommendations();
                    } else {
                        recommendations.removeObservers(getViewLifecycleOwner());
                    }
                    // pos changes with each loop pass, so a final copy is needed for the lambda to
                    // capture this entry's index.
                    final int startingPosition = pos;
                    // Each result delivered runs showRecommendations again for this view.
                    recommendations.observe(getViewLifecycleOwner(), result ->
                            showRecommendations(startingPosition));
                    break;
                case PODCAST_PLAYLISTS:
                    ModuleBundles.putListArguments(bundle,
                            StaticPodcastListSystemName.PODCASTS_PLAYLISTS,
                            getIntegerResource(R.integer.number_of_stations_in_short_list),
                            getString(R.string.list_title_default_podcast_playlists),
                            DisplayType.LIST);
                    addPodcastListModule(bundle);
                    break;
                case PODCASTS_TOP:
                    // The title is formatted with the number 100 and the inherited regionName, and
                    // the list is numbered.
                    ModuleBundles.putListArguments(bundle,
                            StaticPodcastListSystemName.PODCASTS_TOP,
                            getIntegerResource(R.integer.number_of_podcasts_in_short_list),
                            getString(R.string.list_title_default_podcast_top, 100, regionName),
                            DisplayType.NUMBERED_LIST);
                    addPodcastListModule(bundle);
                    break;
                case PODCASTS_OF_LOCAL_STATIONS:
                    // In the podcast-only app variant this module is skipped entirely.
                    if (!AppVariant.isPodcastApp()) {
                        ModuleBundles.putListArguments(bundle,
                                StaticPodcastListSystemName.PODCASTS_OF_LOCAL_STATIONS,
                                getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                                getString(R.string.list_title_default_podcast_of_local_stations),
                                DisplayType.CAROUSEL);
                        addLocalPodcastsModule(bundle);
                    }
                    break;
                default:
                    // nothing to do
            }
        }
    }

    @Override
    public void showRecommendations(int startPos) {

        // getModulePosition returns -1 when the module is absent. In that case the carousels start
        // just after the playlists module. If playlists is missing too, -1 + 1 gives 0.
        int categories_pos = getModulePosition(Module.TAGS_CATEGORIES);
        if (categories_pos == -1) {
            int favorites_playlists_pos = getModulePosition(Module.PODCAST_PLAYLISTS);
            categories_pos = favorites_playlists_pos + 1;
        }
        AppLog.Logger logger = AppLog.logger;
        logger.tag("PodcastDiscoverFragment");
        logger.d("showRecommendations with: startingPosition = [%d]", categories_pos);
        Resources resources = getResources();
        // Every recommendation carousel uses the standard podcast carousel count.
        int elementViewCount = getIntegerResource(R.integer.number_of_podcasts_in_a_carousel);
        int position = categories_pos;
        // Entries are placed in the map's iteration order. For example, with a start of 3 and
        // entries A, TRENDING_PODCASTS, B, and a podcast carousel present: A goes to 3,
        // TRENDING_PODCASTS to 1, and B to 4.
        for (Map.Entry<String, Integer> entry : recommendationViews.entrySet()) {
            int nextPosition;
            if ("TRENDING_PODCASTS".equals(entry.getKey())) {
                // trending takes position 1 when a podcast carousel is present, else 0
                boolean hasCarousel = false;
                for (ModuleElement element : moduleElements) {
                    if (element instanceof PodcastCarouselFragment) {
                        hasCarousel = true;
                        break;
                    }
                }
                // Trending does not move the run forward. The next entry gets the position that
                // trending would otherwise have taken.
                nextPosition = position;
                position = hasCarousel ? 1 : 0;
            } else {
                nextPosition = position + 1;
            }
            logger.tag("PodcastDiscoverFragment");
            logger.i(
                    "recommendation module (name: [%s], viewId: [%s]) with start [%d], desired [%d]",
                    entry.getKey(),
                    entry.getValue(),
                    categories_pos,
                    position);
            // Each carousel is a recommendations module built at the computed position for this
            // page.
            Bundle arguments = ModuleBundles.createBundle(Module.PODCAST_RECOMMENDATIONS, position, resources,
                    PageType.PODCAST_DISCOVER);
            // The list name comes from the map key. The title is null, so no default title string
            // is supplied here.
            ModuleBundles.putListArguments(arguments,
                    new DynamicPodcastListSystemName(entry.getKey()),
                    elementViewCount,
                    null,
                    DisplayType.CAROUSEL);
            addPodcastListModule(arguments);
            position = nextPosition;
        }
    }
    // endregion
}

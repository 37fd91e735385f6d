/*
 * Builds the my-podcasts screen from an ordered module list taken from a preset mineState or from
 * the observed page state. Most modules become child fragments through the parent's add helpers.
 * PODCAST_BUTTONS is built in place instead: a styled vertical RecyclerView with dividers, fed by
 * an ActionAdapter with three fixed action rows and inserted straight into binding.moduleContainer
 * at the module's index. The action-module entry packs texts, two navigation destinations, menu
 * items and per-button nav bundles into the arguments of an ActionModuleFragment, choosing
 * destinations by app variant. Clicks on action rows go to actionClickListener.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.models.pagestates.Module;
import de.calteto.android.domain.models.pagestates.PodcastMineState;

import java.util.ArrayList;
import java.util.List;

import actions.ActionType;
import adapters.ActionAdapter;
import bundles.ModuleBundles;
import config.AppVariant;
import decoration.StartMarginDivider;
import di.AppComponent;
import di.ComponentInjector;
import items.ActionItem;
import listeners.ActionClickListener;
import page.PageType;
import repository.DiscoverPodcastRepository;
import repository.StateRepositories;
import theme.StyledContextWrapper;

public class PodcastMineFragment extends PodcastScreenFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Created each time PODCAST_BUTTONS is built and released in onDestroyView.
     */
    public ActionAdapter actionAdapter;

    /**
     * Filled in inject from the same provider as homeScreenRepository. Its page-state repository
     * feeds the screen when mineState is null.
     */
    public StateRepositories stateRepositories;

    public PodcastMineState mineState = null;

    @Override
    public PageType getPageType() {
        return PageType.PODCAST_MY;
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
    public void onDestroyView() {
        // The adapter was built with the view's context, so the fragment drops its reference
        // before the parent tears the view down.
        if (actionAdapter != null) {
            // clean up the adapter
            actionAdapter = null;
        }

        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When mineState is set, it is used directly. Otherwise the observed state rebuilds the
        // modules on every emission while the view exists.
        if (mineState != null) {
            showModules(mineState.getModules());
        } else {
            stateRepositories.pageStateRepository.getMyPodcastsScreenState().observe(getViewLifecycleOwner(), data ->
                    showModules(data.getModules()));
        }
    }

    // endregion

    // ----------------------------------------------------------------------
    // region: UI handling
    public final void showModules(List<Module> modules) {
        for (int pos = 0; pos < modules.size(); pos++) {
            Module moduleEntry = modules.get(pos);
            Bundle arguments = ModuleBundles.createBundle(moduleEntry, pos, getResources(), PageType.PODCAST_MY);
            switch (moduleEntry) {
                case PODCAST_BUTTONS:
                    // Without a context, the action list is skipped and nothing is inserted at
                    // this index.
                    Context context = getContext();
                    if (context != null) {
                        // Wrapping the context with the short-list module style makes the
                        // RecyclerView take that style's attributes.
                        RecyclerView recyclerView = new RecyclerView(
                                new StyledContextWrapper(getContext(), R.style.Module_ShortList),
                                null);
                        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT));

                        recyclerView.setLayoutManager(new LinearLayoutManager(
                                RecyclerView.VERTICAL,
                                false));
                        // Dividers between rows start after a set margin taken from the dimension
                        // resources.
                        recyclerView.addItemDecoration(new StartMarginDivider(
                                context,
                                R.drawable.actions_line_divider,
                                getResources().getDimension(R.dimen.action_module_divider_start_margin)));

                        // setup adapter
                        actionAdapter = new ActionAdapter(context, actionClickListener);
                        recyclerView.setAdapter(actionAdapter);

                        // set margins and add to hosting view
                        ViewGroup.MarginLayoutParams margins = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
                        // The cast just above holds because the params set earlier are
                        // RecyclerView.LayoutParams. The bottom margin is written into them and
                        // applied again.
                        margins.bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_module_margin);
                        recyclerView.setLayoutParams(margins);
                        // The view is inserted at the module's index. That index must not exceed
                        // the container's current child count, or addView throws
                        // IndexOutOfBoundsException.
                        binding.moduleContainer.addView(recyclerView, pos);

                        // The rows appear in this order: favourites, downloads, playlist. The
                        // anonymous ArrayList subclass keeps a reference to this fragment.
                        actionAdapter.setItems(new ArrayList<ActionItem>() {{
                            add(new ActionItem(
                                    ActionType.FAVORITES,
                                    getString(R.string.action_my_favorites),
                                    R.drawable.ic_heart_36));
                            add(new ActionItem(
                                    ActionType.DOWNLOADS,
                                    getString(R.string.action_my_downloads),
                                    R.drawable.ic_download_single));
                            add(new ActionItem(
                                    ActionType.PLAYLIST,
                                    getString(R.string.action_my_playlist),
                                    R.drawable.ic_playlist_menu));
                        }});
                    }
                    break;
                case PODCAST_RECENTS:
                    // Recent podcasts are shown as a carousel using the standard carousel count.
                    ModuleBundles.putListArguments(arguments,
                            StaticPodcastListSystemName.PODCASTS_MY_RECENTS,
                            getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                            getString(R.string.list_title_default_podcast_recents),
                            DisplayType.CAROUSEL);
                    addPodcastListModule(arguments);
                    break;
                case PODCASTS_EPISODES_OF_FAVOURITES:
                    // Episodes of favourites take the medium-list count here and have no fixed
                    // list name.
                    ModuleBundles.putListArguments(arguments,
                            null,
                            getIntegerResource(R.integer.number_of_episodes_in_medium_list),
                            getString(R.string.list_title_default_episodes_of_favorites),
                            DisplayType.LIST);
                    addEpisodeListModule(arguments);
                    break;
                case ACTION_MODULE_MY_PODCASTS:
                    String text = getString(R.string.action_my_podcasts_text);
                    String text_info = getString(R.string.action_my_podcasts_text_info);
                    String discover = getString(R.string.word_discover);
                    // The first button leads to the discover host in the podcast-only variant and
                    // to the podcast host otherwise. The matching menu item follows the same rule.
                    int dest_discover = AppVariant.isPodcastApp() ? R.id.podcast_discover_host_fragment : R.id.podcast_host_fragment;
                    int menu_item_discover = AppVariant.isPodcastApp() ? R.id.discoverHostItem : R.id.podcastHostItem;
                    String search = getString(R.string.word_search_verb);
                    int dest_search = R.id.search_host_fragment;
                    int menu_item_search = R.id.searchHostItem;
                    int icon = R.drawable.ic_heart_thin_green;
                    Bundle navBundle1 = new Bundle();
                    navBundle1.putInt("BUNDLE_KEY_INITIAL_TAB", 1);
                    Bundle navBundle2 = new Bundle();
                    // The first button always opens tab 1. The second opens tab 1 in the
                    // podcast-only variant and tab 2 otherwise.
                    navBundle2.putInt("BUNDLE_KEY_INITIAL_TAB", AppVariant.isPodcastApp() ? 1 : 2);

                    // An action module needs a non-empty id for tracking. The literal used here
                    // meets that.
                    if (TextUtils.isEmpty("ActionModulePodcastMine")) {
                        throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
                    }
                    Bundle actionBundle = new Bundle();
                    actionBundle.putString("ACTION_ID",
                            "ActionModulePodcastMine");
                    actionBundle.putString("ACTION_TEXT",
                            text);
                    actionBundle.putString("ACTION_TEXT_SECONDARY",
                            text_info);
                    actionBundle.putString("ACTION_BUTTON1_TEXT",
                            discover);
                    actionBundle.putString("ACTION_BUTTON2_TEXT",
                            search);
                    actionBundle.putInt("ACTION_BUTTON1_DESTINATION",
                            dest_discover);
                    actionBundle.putInt("ACTION_BUTTON2_DESTINATION",
                            dest_search);
                    actionBundle.putInt("ACTION_BUTTON1_ITEM",
                            menu_item_discover);
                    actionBundle.putInt("ACTION_BUTTON2_ITEM",
                            menu_item_search);
                    actionBundle.putBundle("ACTION_NAV_BUNDLE1",
                            navBundle1);
                    actionBundle.putBundle("ACTION_NAV_BUNDLE2",
                            navBundle2);
                    actionBundle.putInt("ACTION_ICON",
                            icon);
                    // The action keys are merged into the module bundle, so it carries both the
                    // module position and the action setup.
                    arguments.putAll(actionBundle);
                    if (getContext() != null) {
                        if (canAddModule(arguments)) {
                            // The fragment receives the merged bundle. canAddModule above has
                            // already approved that same bundle.
                            ActionModuleFragment actionFragment = ActionModuleFragment.newInstance(arguments);
                            addModuleFragment(actionFragment, arguments);
                        }
                    }
                    break;
                // Other module kinds are ignored without logging.
                default:
                    break;
            }
        }
    }

    @Override
    public void setupToolbar() {}

    /**
     * This field is set when the fragment is constructed, so it is non-null before any view builds
     * the adapter that uses it.
     */
    public final View.OnClickListener actionClickListener = new ActionClickListener(this);
    // endregion
}

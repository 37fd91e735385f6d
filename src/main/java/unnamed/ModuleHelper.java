/*
 * Turns a modular screen's requested module types into fragments and views, then applies one pass
 * of requests in commit. For each type, addModule(Context, ...) fills the bundle with the list,
 * limit, title and display arguments that module's fragment reads. It then hands a factory to
 * addModule(Bundle, Function1), which records the bundle's module key, skips keys the fragment
 * manager already holds and queues an add on the one shared transaction. The podcast buttons
 * module is built as a Compose view, tagged with its key and held in a pending list. commit must
 * run last: with deferred set it first removes each fragment and container child whose tag was not
 * requested, then attaches the pending views and commits the transaction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import de.calteto.android.base.consts.DisplayType;
import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.StaticPodcastListSystemName;
import de.calteto.android.base.consts.StaticStationListSystemName;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds the modules of a modular screen (ModularScreenFragment): adds the fragment of each module
 * type to the screen's module container, tagged with its module key, and the simple modules as
 * views. With [deferred] set, commit also removes the modules that were not requested on this pass.
 * (Moved from ServiceBinder, the constructor that takes a ViewGroup and its methods.)
 */
public final class ModuleHelper {

    /**
     * Null when the builder has no container for view modules; getViewGroup throws in that case.
     */
    public final ViewGroup container;
    /**
     * Told when a view module is requested, through onModuleVisibilityChanged.
     */
    public final ReceiverHolder screen;
    /**
     * May be null; then any fragment module and any deferred commit throw IllegalStateException.
     */
    public final FragmentManager manager;
    public final UserAuthController authController;
    // Lazy, so a fragment transaction is begun only when a fragment module is added or commit runs.
    public final LazyValue transaction;
    /**
     * Pending views are appended to the container in request order, after the children already
     * there.
     */
    public final LazyValue views;
    public final ArrayList moduleKeys;
    // When set, commit removes the modules that were not requested on this pass.
    public boolean deferred;
    // The container that podcast modules which need it (FavoritesAware) are given.
    public Object favoritesContainer;

    /**
     * The ViewGroup and FragmentManager may be null; each is checked only when a module or commit
     * needs it.
     */
    public ModuleHelper(ViewGroup viewGroup, ReceiverHolder screen, FragmentManager fragmentManager, UserAuthController userAuthController) {
        this.container = viewGroup;
        this.screen = screen;
        this.manager = fragmentManager;
        this.authController = userAuthController;
        // Lazy, so a fragment transaction is begun only when a fragment module is added or
        // commit runs.
        this.transaction = LazyValue.of(fragmentManager::beginTransaction);
        // Views for simple modules are collected here and attached to the ViewGroup only in
        // commit.
        this.views = LazyValue.of(ArrayList::new);
        // Keys of every module requested on this pass. commit removes fragments and views
        // whose tag is not in this list.
        this.moduleKeys = new ArrayList();
    }

    /**
     * The key is recorded before the manager and duplicate checks. That way a module that already
     * exists is still counted as wanted and is not removed by commit. A bundle without a
     * module key adds nothing.
     */
    public void addModule(Bundle bundle, Function1 factory) {
        // Throws NullPointerException on a null bundle before anything is read.
        bundle.getClass();
        String moduleKey = bundle.getString("BUNDLE_KEY_MODULE_KEY");
        // A missing key throws, since the key is both the fragment's tag and the filter commit
        // uses.
        if(moduleKey == null) {
            throw new IllegalStateException("A module must have a module key to identify it");
        }
        this.moduleKeys.add(moduleKey);
        FragmentManager fragmentManager = this.manager;
        if(fragmentManager == null) {
            throw new IllegalStateException("This builder was made without a manager, it can\'t handle complex fragment modules");
        }
        // A fragment with this tag is already attached, so the factory is not called and no second
        // copy is added.
        if(fragmentManager.findFragmentByTag(moduleKey) != null) {
            return;
        }
        // The factory builds the fragment from the same bundle whose arguments the caller filled
        // in.
        Fragment module = (Fragment) factory.invoke(bundle);
        Log2.logger.debug("doAddModule with module = %s, moduleId = %s", new Object[]{module, moduleKey});
        // Modules implementing FavoritesAware get the current favoritesContainer, which is still
        // null if none was set before this call.
        if(module instanceof FavoritesAware) {
            FavoritesAware favoritesAware = (FavoritesAware) module;
            favoritesAware.setFavoritesContainer(this.favoritesContainer);
        }
        ((FragmentTransaction) this.transaction.get()).add(R.id.toolbar_header_container_base, module, moduleKey);
    }

    /**
     * Maps a module type to the arguments its fragment needs, then adds it.
     */
    public void addModule(Context context, Lifecycle owner, String title, ModuleType moduleType, Bundle bundle) {
        UserAuthController authController = this.authController;
        // owner and moduleType are checked for null here; bundle, context and title are not.
        owner.getClass();
        moduleType.getClass();
        switch(moduleType) {
            // Types whose module fragments are not yet in the build: their cases wait in
            // ModuleFragments and come back here once the fragment compiles; nothing is added.
            case AD_DISPLAY:
            case BANNER_SPONSORED:
            case EXPANDABLE:
            case CONTINUE_EPISODE:
            case TEASER_CAROUSEL_PODCASTS:
            case STATION_DETAIL_PLAYER:
            case STATIONS_RECOMMENDATIONS:
            case ONBOARDING_STATIONS:
            case ONBOARDING_PODCASTS:
            case STATIONS_OF_FAMILY:
            case STATIONS_SIMILAR:
            case PODCAST_DETAIL_PLAYER:
            case PODCASTS_OF_FAVORITE_STATIONS:
            case PODCASTS_RECOMMENDATIONS:
            case PODCASTS_OF_STATION:
            case EPISODE_PARENT_PODCAST:
            case PODCASTS_HIGHLIGHTS:
            case SONGS: {
                // Only a warning is logged, and no key is recorded, so a deferred commit removes
                // any fragment or view already tagged with this type's key.
                Log2.logger.warn("Module %s is not in the build yet", moduleType.key);
                break;
            }
            case STATIONS_RECENTS: {
                // Flag 1 makes putStaticListArgs store a null list name; the name passed is null
                // already. The module gets a configured limit, a title and the carousel display
                // type, with the loading indicator off.
                ModuleArgs.putStaticListArgs(bundle, null, context.getResources().getInteger(2131427426), context.getString(2132017615), DisplayType.CAROUSEL, 1);
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                this.addModule(bundle, new BundleModuleFactory(bundle, (byte)1));
                return;
            }
            case STATIONS_MY_FAVORITES: {
                // Same arguments as the recents module, but with the list display type and a
                // footer text.
                ModuleArgs.putStaticListArgs(bundle, null, context.getResources().getInteger(2131427425), context.getString(2132017624), DisplayType.LIST, 1);
                bundle.putString("BUNDLE_KEY_FOOTER_TEXT", context.getString(2132018129));
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                this.addModule(bundle, (Function1) bundleArg -> FavoritesViewModel.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCAST_BUTTONS: {
                // Searches the container for a view already tagged podcast_buttons; getViewGroup
                // throws when the builder has no container.
                int childCount = this.getViewGroup().getChildCount();
                View existing = null;
                for(int i = 0; i < childCount; ++i) {
                    View child = this.getViewGroup().getChildAt(i);
                    child.getClass();
                    if(java.util.Objects.equals(child.getTag(R.id.tag_fragment_class), "podcast_buttons")) {
                        existing = child;
                        break;
                    }
                }
                if(existing == null) {
                    ComposeView composeView = new ComposeView(context);
                    PodcastButtonsContent content = new PodcastButtonsContent(composeView);
                    // The composition is disposed when the given lifecycle is destroyed, not when
                    // the view is detached.
                    composeView.setViewCompositionStrategy(new ViewCompositionStrategy.DisposeOnLifecycleDestroyed(owner));
                    composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-125761301, true, content));
                    composeView.setTag(R.id.tag_fragment_class, "podcast_buttons");
                    // The bottom margin is applied only when the view already has margin layout
                    // params.
                    int bottomMargin = composeView.getResources().getDimensionPixelSize(2131165501);
                    ViewGroup.LayoutParams layoutParams = composeView.getLayoutParams();
                    if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(0, 0, 0, bottomMargin);
                        composeView.setLayoutParams(layoutParams);
                    }
                    // The key is recorded so a deferred commit keeps this view; the view itself is
                    // attached only in commit.
                    this.moduleKeys.add("podcast_buttons");
                    ((List) this.views.get()).add(composeView);
                    // Visibility is reported when the module is requested, before commit attaches
                    // the view.
                    this.screen.onModuleVisibilityChanged(ModuleType.PODCAST_BUTTONS, ModuleVisibility.VISIBLE);
                    return;
                }
                // An existing podcast buttons view is left as it is; nothing new is added or
                // reported.
                break;
            }
            // (The first commit's cases 21 and 29: the titles of their full lists, PodcastFavoritesFullListFragment's
            // and EpisodeRecentsFullListFragment's, name the podcasts case 21 and the episodes case 29.)
            case EPISODE_RECENTS: {
                ModuleArgs.putStaticListArgs(bundle, null, context.getResources().getInteger(2131427417), context.getString(2132017602), DisplayType.LIST, 1);
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                this.addModule(bundle, new BundleModuleFactory(bundle, (byte)2));
                return;
            }
            case PODCASTS_FAVORITES: {
                // Flag 9 is bits 1 and 8, so both the list name and the display type are stored as
                // absent and no BUNDLE_KEY_DISPLAY_TYPE is written.
                ModuleArgs.putStaticListArgs(bundle, null, context.getResources().getInteger(2131427420), context.getString(2132017621), null, 9);
                bundle.putString("BUNDLE_KEY_FOOTER_TEXT", context.getString(2132018129));
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                this.addModule(bundle, new BundleModuleFactory(bundle, (byte)3));
                return;
            }
            case PODCASTS_EPISODES_OF_FAVORITES: {
                // putListArgs is called directly: no flags, no SHOW_LOADING value, and the list
                // display type is always written.
                ModuleArgs.putListArgs(bundle, null, context.getResources().getInteger(2131427417), context.getString(2132017603), DisplayType.LIST);
                this.addModule(bundle, new BundleModuleFactory(bundle, (byte)4));
                return;
            }
            case ACTION_MODULE: {
                this.addModule(bundle, (Function1) bundleArg -> MessageActionFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case EPISODE_LIST: {
                this.addModule(bundle, (Function1) bundleArg -> PodcastEpisodesFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case STATIONS_TOP: {
                this.addListModule(context, StaticStationListSystemName.STATIONS_TOP, bundle, title);
                return;
            }
            case PODCASTS_TRENDING: {
                this.addListModule(context, StaticPodcastListSystemName.PODCASTS_TRENDING, bundle, title);
                return;
            }
            case PODCASTS_TOP: {
                this.addListModule(context, StaticPodcastListSystemName.PODCASTS_TOP, bundle, title);
                return;
            }
            case PODCASTS_NEWCOMERS: {
                this.addListModule(context, StaticPodcastListSystemName.PODCASTS_NEWCOMERS, bundle, title);
                return;
            }
            case STATIONS_LOCAL: {
                StaticStationListSystemName localStations = StaticStationListSystemName.STATIONS_LOCAL;
                // Flag 8 keeps the STATIONS_LOCAL name but drops the display type. A fragment that
                // reads BUNDLE_KEY_DISPLAY_TYPE only when present, as LocationFragmentBase does,
                // keeps the list's default. Count and title come from the list name.
                ModuleArgs.putStaticListArgs(bundle, localStations, localStations.getDefaultCount(context), localStations.getDefaultTitle(context), null, 8);
                this.addModule(bundle, (Function1) bundleArg -> LocationFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case TAGS_STATION_TOPICS: {
                // Each tag module gets its tag type's ordinal and a limit; topics, genres and
                // cities share one limit resource, countries and languages another.
                ModuleArgs.putTagArgs(bundle, TagType.STATION_TOPIC, context.getResources().getInteger(2131427428));
                this.addTagModule(bundle);
                return;
            }
            case TAGS_STATION_GENRES: {
                ModuleArgs.putTagArgs(bundle, TagType.STATION_GENRE, context.getResources().getInteger(2131427428));
                this.addTagModule(bundle);
                return;
            }
            case TAGS_STATION_CITIES: {
                ModuleArgs.putTagArgs(bundle, TagType.STATION_CITY, context.getResources().getInteger(2131427428));
                this.addTagModule(bundle);
                return;
            }
            case TAGS_STATION_COUNTRIES: {
                ModuleArgs.putTagArgs(bundle, TagType.STATION_COUNTRY, context.getResources().getInteger(2131427429));
                this.addTagModule(bundle);
                return;
            }
            case TAGS_STATION_LANGUAGES: {
                ModuleArgs.putTagArgs(bundle, TagType.STATION_LANGUAGE, context.getResources().getInteger(2131427429));
                this.addTagModule(bundle);
                return;
            }
            case TAGS_PODCAST_LANGUAGES: {
                // Writes the same two keys putTagArgs writes, inline.
                TagType languageType = TagType.PODCAST_LANGUAGE;
                int languageLimit = context.getResources().getInteger(2131427429);
                languageType.getClass();
                bundle.putInt("BUNDLE_KEY_TAG_TYPE", languageType.ordinal());
                bundle.putInt("BUNDLE_KEY_TAG_LIMIT", languageLimit);
                this.addTagModule(bundle);
                return;
            }
            case TAGS_PODCAST_CATEGORIES: {
                TagType categoryType = TagType.PODCAST_CATEGORY;
                int categoryLimit = context.getResources().getInteger(2131427428);
                categoryType.getClass();
                bundle.putInt("BUNDLE_KEY_TAG_TYPE", categoryType.ordinal());
                bundle.putInt("BUNDLE_KEY_TAG_LIMIT", categoryLimit);
                this.addTagModule(bundle);
                return;
            }
            case SEARCH_TERMS_RECENT: {
                // Recent search terms are given no preset list (null).
                this.addModule(bundle, new SearchTermsModuleFactory(SearchTermsType.RECENT, null, (byte)26));
                return;
            }
            case SEARCH_TERMS_POPULAR: {
                // Popular terms come from the remote config as a JSON string, parsed with Gson
                // into the list passed to the module's factory.
                String popularTerms = JsonHelper.getSafeString2(ConfigKey.SEARCH_POPULAR_TERMS);
                List terms = (List) JsonHelper.gson.fromJson(popularTerms, JsonHelper.popularSearchTermsType);
                this.addModule(bundle, new SearchTermsModuleFactory(SearchTermsType.POPULAR, terms, (byte)26));
                return;
            }
            default: {
                // Any type not handled above fails at once, with the type's key in the message.
                throw new IllegalStateException("Unknown module ".concat(moduleType.key));
            }
        }
    }

    /**
     * Fills the bundle from the list name's defaults (count, a title derived with the screen
     * title, display type) and builds the fragment through ListModuleFactory with that same
     * display type.
     */
    public void addListModule(Context context, ListSystemName listSystemName, Bundle bundle, String title) {
        listSystemName.getClass();
        DisplayType displayType = listSystemName.getDefaultDisplayType();
        ModuleArgs.putListArgs(bundle, listSystemName, listSystemName.getDefaultCount(context), listSystemName.getDefaultTitle(context, title), displayType);
        this.addModule(bundle, new ListModuleFactory(displayType, listSystemName, bundle, (byte)18));
    }

    /**
     * All tag modules use TagShortListFragment, built from the bundle holding the tag type and
     * limit.
     */
    public void addTagModule(Bundle bundle) {
        this.addModule(bundle, (Function1) bundleArg -> TagShortListFragment.Companion.newInstance((Bundle) bundleArg));
    }

    /**
     * Runs once per pass after all addModule calls; it always commits the shared transaction,
     * beginning one even if no fragment module was added.
     */
    public void commit() {
        LazyValue transaction = this.transaction;
        if(this.deferred) {
            ArrayList moduleKeys = this.moduleKeys;
            Log2.logger.debug("Checking for disjoint: %s", new Object[]{moduleKeys});
            FragmentManager fragmentManager = this.manager;
            if(fragmentManager == null) {
                throw new IllegalStateException("This builder was made without a manager, it can\'t handle complex fragment modules");
            }
            // Each fragment the manager holds is checked and queued for removal when its tag is
            // not a requested key; a null tag never matches, because only non-null keys are
            // recorded.
            for(Fragment fragment : fragmentManager.getFragments()) {
                if(!moduleKeys.contains(fragment.getTag())) {
                    Log2.logger.info("Removing disjoint module %s", fragment.getTag());
                    ((FragmentTransaction) transaction.get()).remove(fragment);
                }
            }
            ViewGroup viewGroup = this.getViewGroup();
            int next;
            // Example: children tagged a, b, c with only b requested. a at index 0 is removed and
            // next stays 0; b, now at 0, is kept and next becomes 1; c at index 1 is removed. The
            // loop ends because index 1 is no longer below the child count of 1.
            for(int index = 0; index < viewGroup.getChildCount(); index = next) {
                next = index + 1;
                View child = viewGroup.getChildAt(index);
                // Guards against getChildAt returning null, which means the index is out of range.
                if(child == null) {
                    throw new IndexOutOfBoundsException(index);
                }
                // A view without this tag gives null, which is never a requested key, so untagged
                // children are removed too.
                Object tag = child.getTag(R.id.tag_fragment_class);
                if(!moduleKeys.contains(tag)) {
                    Log2.logger.info("Removing disjoint module %s", tag);
                    this.getViewGroup().removeView(child);
                    // the following child has moved into this index
                    next = index;
                }
            }
        }
        // New views are attached after the removal pass, so they are never checked against the
        // keys.
        for(View view : (List<View>) this.views.get()) {
            this.getViewGroup().addView(view);
        }
        ((FragmentTransaction) transaction.get()).commit();
    }

    /**
     * The container the simple (view) modules are added to. If Errors.fail returns, callers get null.
     */
    public ViewGroup getViewGroup() {
        ViewGroup viewGroup = this.container;
        if(viewGroup == null) {
            throw new IllegalStateException("This builder was made without a ViewGroup, it can\'t handle simple modules");
        }
        return viewGroup;
    }
}

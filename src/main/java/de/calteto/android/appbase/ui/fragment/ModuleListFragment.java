/*
 * Abstract fragment that builds a screen from child module fragments. Each module is added as a
 * tagged child fragment, and its view is placed into mModulesContainer at the position given in
 * its argument bundle. Each addXModule method does the same steps: return when there is no
 * context, skip when a child with the bundle's module key already exists, create the module from
 * the bundle, and pass it to addModuleFromBundle, which reads key and position and calls
 * attachModuleFragment. Module views carry id and position tags, which ensureCorrectAdPosition,
 * findModuleViews and indexOfModule read to find modules by name. Display ad and sponsored modules
 * also go into impressionableModules, so notifyAdsVisible can forward visibility to them.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ads.DisplayAdFragment;
import de.calteto.android.appbase.ui.fragment.tag.TagShortListFragment;
import de.calteto.android.domain.models.pagestates.Module;

import i.m.a.FragmentManager;
import i.m.a.FragmentTransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.f.d.q.ViewUtils;

import m.b.a.c.l.FavoriteDeselectListener;
import m.b.a.c.l.FavoriteSelectListener;
import m.b.a.c.l.f.AdsVisibilityListener;
import m.b.a.c.l.f.BaseModuleFragment;
import m.b.a.c.l.g.ContentCallback;
import m.b.a.c.l.g.ModuleListener;
import m.b.a.c.n.ModuleManager;

import v.a.Timber;

/**
 * A {@link BaseModuleFragment} base class for subclassing, which results in a list
 * of {@link BaseModuleFragment}s inside.
 */
public abstract class ModuleListFragment extends BaseModuleFragment implements AdsVisibilityListener, ContentCallback, ModuleListener {

    public static final String logTag = ModuleListFragment.class.getSimpleName();

    @BindView(R.id.modules_container) public ViewGroup mModulesContainer;

    /**
     * Only addDisplayAdModule and addSponsoredModule fill this list, and onDestroy empties it. The
     * list has no duplicate check of its own; only the moduleDoesNotExistYet guard in those
     * methods keeps the same module from being added twice.
     */
    public final List<FavoriteDeselectListener> impressionableModules = new ArrayList<>();

    public ModuleManager moduleManager;

    public String appName;

    /**
     * Insertion-ordered map from a string key to a position. This class only clears it, in
     * onDestroy.
     */
    public Map<String, Integer> modulePositions = new LinkedHashMap<>();

    /**
     * Modules are notified in the order they were registered. With no ad or sponsored module
     * added, the method only logs.
     */
    @Override
    public void notifyAdsVisible() {
        Timber.tag(logTag).k("notifyAdsVisible mImpressionableModules = [%s]", impressionableModules);
        for (FavoriteDeselectListener module : impressionableModules) {
            module.onAdsVisible();
        }
    }

    /**
     * appName is read from BUNDLE_KEY_APP_NAME. A bundle without that key sets it to null, and a
     * null bundle leaves it unchanged.
     */
    @Override
    public void parseArguments2(@Nullable Bundle bundle) {
        super.parseArguments2(bundle);

        if (bundle != null) {
            appName = bundle.getString("BUNDLE_KEY_APP_NAME");
        }
    }

    /**
     * Unlike the other add methods, this builds the fragment with DisplayAdFragment.newInstance.
     * It registers the ad in impressionableModules before attaching, so the ad stays registered
     * even if attachModuleFragment returns early because there is no view.
     */
    public void addDisplayAdModule(final Bundle args) {
        if (getContext() == null) {
            return;
        }

        // moduleDoesNotExistYet is true only when no child fragment carries the bundle's module
        // key. A second call with the same key therefore does nothing.
        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final DisplayAdFragment ad = DisplayAdFragment.newInstance(args);

        // this module needs to be notified when the ads are visible
        impressionableModules.add(ad);

        addModuleFromBundle(ad, args);
    }

    public void addEpisodesOfFavoritePodcastsModule(final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        // The bundle becomes the fragment's arguments, so the module and its position are read
        // from the same bundle.
        final EpisodesOfFavoritePodcastsShortFragment episodesOfFavoritePodcastsModule = new EpisodesOfFavoritePodcastsShortFragment();
        episodesOfFavoritePodcastsModule.setArguments(args);

        addModuleFromBundle(episodesOfFavoritePodcastsModule, args);
    }

    public void addStationFavoritesModule(final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final StationFavoritesShortListFragment stationFavoritesModule = new StationFavoritesShortListFragment();
        stationFavoritesModule.setArguments(args);

        addModuleFromBundle(stationFavoritesModule, args);
    }

    /**
     * The fragment is added without a container, under the given tag, and that tag is the key
     * moduleDoesNotExistYet looks up later. addModuleView places the view separately. A null
     * fragment is ignored.
     */
    public void addModuleFragment(final Fragment fragment, final String tag) {
        if (fragment == null) {
            return;
        }

        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment, tag);
        transaction.e();

        // Modules that are FavoriteSelectListener get this fragment as their listener after the
        // transaction.
        if (fragment instanceof FavoriteSelectListener) {
            ((FavoriteSelectListener) fragment).setListener(this);
        }
    }

    /**
     * A missing module key gives a null id. A missing position gives 0, because Bundle.getInt
     * defaults to 0, so that module is inserted first.
     */
    public final void addModuleFromBundle(final BaseModuleFragment fragment,
                                          final Bundle bundle) {
        final String moduleID = bundle.getString("BUNDLE_KEY_MODULE_KEY");
        int desiredPosition = bundle.getInt("BUNDLE_KEY_SCREEN_POSITION");
        attachModuleFragment(fragment, moduleID, desiredPosition);
    }

    /**
     * Takes the created module fragment and attaches it to the module list
     * fragment (see {@link #addModuleFragment(Fragment, String)}) and
     * adds its view to the correct position (see {@link #addModuleView(View, String, int)}).
     *
     * @param moduleFragment the module fragment to attach
     * @param moduleId       the key identifying the module fragment
     * @param desiredIndex   the desired index position
     */
    public void attachModuleFragment(final BaseModuleFragment moduleFragment,
                                     final String moduleId,
                                     final int desiredIndex) {
        // Without a context or a view nothing happens, not even adding the child fragment.
        if (getContext() == null || getView() == null) {
            return;
        }

        moduleFragment.moduleHost = this;
        addModuleFragment(moduleFragment, moduleId);

        // The view is inserted only if the child already has one after the transaction. Otherwise
        // this method does not call addModuleView.
        final View view = moduleFragment.getView();
        if (view != null) {
            addModuleView(view, moduleId, desiredIndex);
        }
    }

    /**
     * Adds the view of an already attached child fragment to the correct position in the
     * {@link #mModulesContainer}. The correct position is based on the argument {@code desiredIndex}.
     * There might be only less children in the mModulesContainer than given by {@code desiredIndex}, we
     * just add it to the end then.
     * <p/>
     * The view will have these tags set:
     * <ul>
     * <li>{@link R.id#module_tag_position} - for the {@code desiredIndex}</li>
     * <li>{@link R.id#module_tag_id} - for the {@code moduleId}</li>
     * </ul>
     *
     * @param childView    the child fragment's {@link View}
     * @param moduleId     the id of the module (also used as its fragment's tag)
     * @param desiredIndex the desired index in the mModulesContainer
     */
    public final void addModuleView(final View childView, final String moduleId, final int desiredIndex) {
        // Example: desiredIndex 5 with 3 children inserts at index 3, the end, while the position
        // tag still records 5. With desiredIndex 1, the view goes between the first and second
        // child.
        final int insertIndex = Math.min(desiredIndex, mModulesContainer.getChildCount());
        childView.setTag(R.id.module_tag_position, desiredIndex);
        childView.setTag(R.id.module_tag_id, moduleId);

        Timber.tag(logTag).a("addModuleView [%s] desired [%d], insertAt: [%s]", moduleId, desiredIndex, insertIndex);

        mModulesContainer.addView(childView, insertIndex);
        // The margin comes from list_module_margin and is applied once the view is in the
        // container.
        ViewUtils.setMargins(childView, getResources().getDimensionPixelSize(R.dimen.list_module_margin));
    }

    public final void addPodcastsOfFamiliesModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        // Same guard, create and attach steps as the other modules, with the bundle as the
        // fragment's arguments.
        final PodcastsOfFamiliesShortListFragment familiesPodcastsModule = new PodcastsOfFamiliesShortListFragment();
        familiesPodcastsModule.setArguments(args);

        addModuleFromBundle(familiesPodcastsModule, args);
    }

    public void addPodcastLocalStationsModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final PodcastLocalStationsShortListFragment module = new PodcastLocalStationsShortListFragment();
        module.setArguments(args);

        addModuleFromBundle(module, args);
    }

    public void addPodcastDefaultModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final PodcastDefaultShortListFragment defaultModule = new PodcastDefaultShortListFragment();
        defaultModule.setArguments(args);

        addModuleFromBundle(defaultModule, args);
    }

    public void addSponsoredModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final SponsoredModuleFragment sponsoredModule = new SponsoredModuleFragment();
        sponsoredModule.setArguments(args);

        // Sponsored modules are registered for ad visibility like display ads, and also before
        // attaching.
        impressionableModules.add(sponsoredModule);

        addModuleFromBundle(sponsoredModule, args);
    }

    public void addStationDefaultModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final StationDefaultShortListFragment stationDefaultModule = new StationDefaultShortListFragment();
        stationDefaultModule.setArguments(args);

        addModuleFromBundle(stationDefaultModule, args);
    }

    public void addTagModule(@NonNull final Bundle args) {
        if (getContext() == null) {
            return;
        }

        final boolean moduleDoesNotExist = moduleDoesNotExistYet(args);
        if (!moduleDoesNotExist) {
            return;
        }

        final TagShortListFragment tagModule = new TagShortListFragment();
        tagModule.setArguments(args);

        addModuleFromBundle(tagModule, args);
    }

    /**
     * Ensures the ad view has still the correct position.
     *
     * @param desiredIndex  the desired position
     * @param countInSponsors If true then it counts in Sponsored modules <b>and</b> normal modules. If false
     *                      only the normal modules are counted. See {@link Module#SPONSORED}
     */
    public void ensureCorrectAdPosition(int desiredIndex, boolean countInSponsors) {
        // The method walks the visible children and counts the modules that qualify. When the
        // count reaches desiredIndex, it moves the first ad view found to just after that child.
        // Example with countInSponsors false and children [A, B, C, Ad], desiredIndex 2: B brings
        // the count to 2 at i 1, so the target is 2, and the ad moves from 3 to give [A, B, Ad,
        // C]. If fewer qualifying modules are visible than desiredIndex, nothing moves.
        Timber.tag(logTag).k("ensureCorrectAdPosition() with: desiredIndex = [%d], countInSponsored = [%s]", desiredIndex, countInSponsors);
        int currentIndex = 0; // the index among the counted visible modules, ads excluded
        for (int i = 0; i < mModulesContainer.getChildCount(); i++) {
            final View child = mModulesContainer.getChildAt(i);

            if (child == null || child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Every visible child is expected to carry the String id tag that addModuleView sets.
            final String moduleId = (String) child.getTag(R.id.module_tag_id);
            // Ads are never counted. Sponsored modules count only when countInSponsors is true,
            // and all other modules always count.
            if (countInSponsors && moduleId.contains(Module.SPONSORED.name())
                    || (!moduleId.contains(Module.ADVERTISEMENT.name())
                    && !moduleId.contains(Module.SPONSORED.name()))) {
                currentIndex++;
            }

            if (currentIndex == desiredIndex) {
                // The target is the slot right after the matched child, capped at the current
                // child count.
                final int desiredAdPosition = Math.min(i + 1, mModulesContainer.getChildCount());
                final List<View> adViews = findModuleViews(Module.ADVERTISEMENT);

                if (adViews.isEmpty()) {
                    return;
                }

                // Only the first ad view is moved. findModuleViews also returns hidden ads, so the
                // one moved may be invisible.
                final View adView = adViews.get(0);
                final int adViewPosition = mModulesContainer.indexOfChild(adView);

                if (adViewPosition != desiredAdPosition) {
                    mModulesContainer.removeView(adView);

                    // The index is capped again because removing the ad reduced the child count by
                    // one.
                    final int insertAt = Math.min(desiredAdPosition, mModulesContainer.getChildCount());
                    Timber.tag(logTag).a("updateAdPosition from [%d] to [%d]", adViewPosition, insertAt);
                    mModulesContainer.addView(adView, insertAt);
                }

                // The method stops after the first match, so at most one move happens per call.
                break;
            }
        }
    }

    /**
     * Matching is a substring test of the id tag against the enum name, so any id that contains
     * the name matches. Hidden children are included, and children without a String id tag are
     * skipped.
     */
    public List<View> findModuleViews(@NonNull final Module module) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mModulesContainer.getChildCount(); i++) {
            final View view = mModulesContainer.getChildAt(i);

            final Object tag = view.getTag(R.id.module_tag_id);
            if (tag instanceof String && ((String) view.getTag(R.id.module_tag_id)).contains(module.name())) {
                views.add(view);
            }
        }

        return views;
    }

    /**
     * Returns the container index, counting hidden children, of the first visible child whose id
     * contains the module name, or -1 if there is none. Unlike findModuleViews, hidden children
     * are skipped, and visible children must carry an id tag.
     */
    public int indexOfModule(@NonNull final Module module) {
        for (int i = 0; i < mModulesContainer.getChildCount(); i++) {
            final View view = mModulesContainer.getChildAt(i);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }

            final String moduleId = (String) view.getTag(R.id.module_tag_id);
            if (moduleId.contains(module.name())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Determines whether the module fragment that is represented by the module key of the
     * {@code bundle} already exists as a child fragment.
     *
     * @return true if the module does NOT exist, false otherwise
     */
    public final boolean moduleDoesNotExistYet(final Bundle bundle) {
        // This relies on modules being added with their module key as the fragment tag, which
        // addModuleFromBundle does through attachModuleFragment.
        final String moduleKey = bundle.getString("BUNDLE_KEY_MODULE_KEY");
        final FragmentManager fm = getChildFragmentManager();
        final boolean result = (fm.findFragmentByTag(moduleKey) == null);

        Timber.tag(logTag).k("Exiting moduleDoesNotExistYet() for id [%s] with: [%s]", moduleKey, result);

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(logTag).k("onCreateView() with: savedState = [%s]", ViewUtils.bundleToString(savedInstanceState));
        final View view = inflater.inflate(R.layout.fragment_module_list, container, false);

        // The retained instance keeps impressionableModules and modulePositions across
        // configuration changes while the view is recreated.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both collections are cleared only after the parent's teardown. Because the instance is
        // retained, they otherwise persist across view recreation.
        impressionableModules.clear();
        modulePositions.clear();
    }

    @Override
    public void onDestroyView() {
        // Apart from logging, this only defers to the parent. It does not remove module views
        // here.
        Timber.tag(logTag).k("onDestroyView() called");
        super.onDestroyView();
    }
}

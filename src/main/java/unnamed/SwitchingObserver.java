/*
 * Implements one observer that handles five kinds of change, chosen by a byte, for five target
 * types. Kind 0 refreshes radio widgets when the now-playing text changes. Kind 1 forwards to
 * FileWatcherHolder. Kind 2 turns recommendation names into carousel sub-modules. Kinds 3, 4 and
 * the default restart search coroutines for a new term. Each branch casts target to its expected
 * class, so the kind and the target must match, or a ClassCastException follows.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.media3.common.MediaItem;

import com.google.firebase.perf.metrics.Trace;

import de.calteto.android.base.consts.DisplayType;
import de.calteto.android.base.consts.DynamicPodcastListSystemName;
import de.calteto.android.base.consts.DynamicStationListSystemName;
import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.base.consts.SearchType;
import de.calteto.android.base.models.NowPlaying;
import de.calteto.android.base.models.Recommendation;
import de.calteto.android.widget.RadioWidgetProvider;

import java.util.List;

public final class SwitchingObserver implements ValueObserver {
    /**
     * Kinds 0 to 4 have their own branches; any other value falls to the BaseSearchFragment
     * branch.
     */
    public final byte kind;
    public final Object target;

    public SwitchingObserver(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        Object target = this.target;
        byte kind = this.kind;
        switch (kind) {
            // Updates the widget only when each of these holds: the update is non-null, the
            // current item is a station, the identifiers match, and the text differs. Example:
            // while station A plays, an update for A with the same text, or any update for station
            // B, leaves the widgets alone.
            case 0: {
                Object[] objArr = {(NowPlaying) newValue};
                Log2.tree.debug("metadataObserver.onChanged called with: metadataUpdate = [%s]", objArr);
                if (objArr[0] != null) {
                    MediaItem m = ((RadioWidgetProvider) target).currentMediaItem;
                    Boolean g = m != null ? MediaItemUtils.isStation(m) : null;
                    // With no current item, g is null and counts as false, so the update is
                    // ignored.
                    if (g == null ? false : g.booleanValue()) {
                        MediaItem m2 = ((RadioWidgetProvider) target).currentMediaItem;
                        String b = m2 != null ? MediaItemUtils.getIdentifier(m2) : null;
                        if (ObjectsUtil.areEqual(b, ((NowPlaying) objArr[0]).getIdentifier())) {
                            NowPlaying nowPlaying = ((RadioWidgetProvider) target).nowPlaying;
                            String g2 = nowPlaying != null ? nowPlaying.getText() : null;
                            // Comparing the text first avoids a widget redraw for repeated
                            // metadata.
                            if (!ObjectsUtil.areEqual(g2, ((NowPlaying) objArr[0]).getText())) {
                                ((RadioWidgetProvider) target).nowPlaying = (NowPlaying) objArr[0];
                                ((RadioWidgetProvider) target).updateWidgets(false, false, true);
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                ((FileWatcherHolder) target).onValue(newValue);
                return;
            // Only a HighlightSuccess result changes the fragment; other results are only logged.
            // getClass makes a null value fail with NullPointerException.
            case 2: {
                PlayableModuleFragment fragment = (PlayableModuleFragment) target;
                HlsMetadata hlsMetadata = (HlsMetadata) newValue;
                Object[] objArr2 = {hlsMetadata};
                hlsMetadata.getClass();
                Logger2 logger2 = Log2.tree;
                logger2.info("observe getRecommendations() -> [%s]", objArr2);
                if (hlsMetadata instanceof HighlightSuccess) {
                    Object[] objArr3 = {((HighlightSuccess) hlsMetadata).data};
                    logger2.debug("getRecommendations system names = [%s] ", objArr3);
                    Recommendation recommendation = (Recommendation) objArr3[0];
                    ModuleType mo = fragment.module;
                    if (mo == null) {
                        ObjectsUtil.throwUninitialized("module");
                        throw null;
                    }
                    int layout;
                    // Module ordinal 12 takes the station layout branch and 27 the podcast branch.
                    // Any other module makes this throw IllegalArgumentException before any
                    // sub-module is added. The same two ordinals choose the list name type and the
                    // creator below.
                    switch (mo.ordinal()) {
                        case 12:
                            layout = 2131427426;
                            break;
                        case 27:
                            layout = 2131427421;
                            break;
                        default: {
                            ModuleType mo1 = fragment.module;
                            if (mo1 == null) {
                                ObjectsUtil.throwUninitialized("module");
                                throw null;
                            }
                            String message = "Incompatible module type " + mo1;
                            throw new IllegalArgumentException(message);
                        }
                    }
                    int num = fragment.resolveLayout(layout);
                    ServiceBinder serviceBinder = fragment.getBinder();
                    List<String> recommendationNames = recommendation.getRecommendationNames();
                    if (recommendationNames != null) {
                        // Each name not containing PODCASTS_TRENDING becomes one sub-module.
                        // Example: names [A, PODCASTS_TRENDING_X, B] add two modules, for A and B.
                        for (String str : recommendationNames) {
                            if (TextMatcher.contains(str, "PODCASTS_TRENDING", false)) {
                                continue;
                            }
                            ModuleType mo2 = fragment.module;
                            if (mo2 == null) {
                                ObjectsUtil.throwUninitialized("module");
                                throw null;
                            }
                            // Builds this sub-module's arguments. It uses the fragment tag as
                            // screen name and as the input to the module key, and flags the module
                            // as a submodule. getClass makes a null tag fail with
                            // NullPointerException.
                            Bundle bundle = new Bundle();
                            String tag = fragment.getTag();
                            tag.getClass();
                            bundle.putString("BUNDLE_KEY_SCREEN_NAME", tag);
                            bundle.putString("BUNDLE_KEY_MODULE_KEY", mo2.keyFor(tag));
                            bundle.putBoolean("BUNDLE_KEY_IS_SUBMODULE", true);
                            bundle.putInt("BUNDLE_KEY_MODULE", mo2.ordinal());
                            ModuleType mo3 = fragment.module;
                            if (mo3 == null) {
                                ObjectsUtil.throwUninitialized("module");
                                throw null;
                            }
                            ListSystemName name;
                            switch (mo3.ordinal()) {
                                case 12:
                                    name = new DynamicStationListSystemName(str, null, 2, null);
                                    break;
                                case 27:
                                    name = new DynamicPodcastListSystemName(str, null, 2, null);
                                    break;
                                default: {
                                    ModuleType mo4 = fragment.module;
                                    if (mo4 == null) {
                                        ObjectsUtil.throwUninitialized("module");
                                        throw null;
                                    }
                                    String message = "Incompatible module type " + mo4;
                                    throw new IllegalArgumentException(message);
                                }
                            }
                            // Every sub-module shows its list as a carousel with the layout
                            // resolved above.
                            FragmentLauncher.putListArguments(bundle, name, num, null, DisplayType.CAROUSEL);
                            ModuleType mo4 = fragment.module;
                            if (mo4 == null) {
                                ObjectsUtil.throwUninitialized("module");
                                throw null;
                            }
                            switch (mo4.ordinal()) {
                                case 12:
                                    // Station modules get a BundleModuleCreator bound to this
                                    // bundle; podcast modules get a ModuleCreator of kind 17.
                                    serviceBinder.add(bundle, new BundleModuleCreator(bundle, (byte) 0));
                                    break;
                                case 27:
                                    serviceBinder.add(bundle, new ModuleCreator((byte) 17));
                                    break;
                                default: {
                                    ModuleType mo5 = fragment.module;
                                    if (mo5 == null) {
                                        ObjectsUtil.throwUninitialized("module");
                                        throw null;
                                    }
                                    String message = "Incompatible module type " + mo5;
                                    throw new IllegalArgumentException(message);
                                }
                            }
                        }
                    }
                    // Commits once after the loop, even when the name list is null or empty.
                    serviceBinder.commit();
                }
                return;
            }
            // Episode search. It stores the term, then cancels both earlier collector jobs so
            // results for an older term stop arriving. Only a non-empty term launches two new
            // SearchTermCollector jobs, kinds 0 and 1; an empty term just leaves both stopped. A
            // null term fails at getClass.
            case 3: {
                FragmentChild6 fragment = (FragmentChild6) target;
                String searchTerm = (String) newValue;
                SearchCompanion companion = FragmentChild6.Companion;
                searchTerm.getClass();
                Object[] objArr4 = {SearchType.SEARCH_EPISODES, searchTerm};
                Log2.tree.info("observe getSearchTermUpdates -> searchType = %s, searchTerm = %s", objArr4);
                fragment.searchTerm = searchTerm;
                final CoroutineJob deferredSearchTerm = fragment.firstSearchJob;
                if (deferredSearchTerm != null) {
                    deferredSearchTerm.cancel(null);
                }
                final CoroutineJob secondDeferred = fragment.secondSearchJob;
                if (secondDeferred != null) {
                    secondDeferred.cancel(null);
                }
                // The new jobs are stored so the next term change can cancel them.
                if (searchTerm.length() > 0) {
                    CoroutineJob s0Deferred = CoroutineUtils2.launchOnLifecycle(fragment,
                            new SearchTermCollector(fragment, searchTerm, null,
                                    (byte) 0));
                    fragment.firstSearchJob = s0Deferred;
                    s0Deferred = CoroutineUtils2.launchOnLifecycle(fragment, new SearchTermCollector(fragment, searchTerm, null, (byte) 1));
                    fragment.secondSearchJob = s0Deferred;
                }
                return;
            }
            // Result-list search. It cancels both earlier jobs first. A non-empty term starts a
            // performance trace, two PagedListCollector jobs and the results view; an empty term
            // clears the search instead.
            case 4: {
                SearchResultFragment fragment = (SearchResultFragment) target;
                String object = (String) newValue;
                object.getClass();
                Logger2 logger2 = Log2.tree;
                Object[] objArr5 = {fragment.getSearchType(), object};
                logger2.info("observe getSearchTermUpdates[%s] -> searchTerm = [%s]", objArr5);
                CoroutineJob deferredSearchTerm2 = fragment.firstResultJob;
                if (deferredSearchTerm2 != null) {
                    deferredSearchTerm2.cancel(null);
                }
                final CoroutineJob g0Deferred = fragment.secondResultJob;
                if (g0Deferred != null) {
                    g0Deferred.cancel(null);
                }
                if (object.length() > 0) {
                    logger2.info("updateSearch[%s] searchTerm [%s]", fragment.getSearchType(), object);
                    // The term is stored before the switch, so an unknown search type still leaves
                    // it set, with both jobs cancelled and none restarted.
                    fragment.searchTerm = object;
                    SearchType type = fragment.getSearchType();
                    TracesDifferentialEvents traces = TracesDifferentialEvents.INSTANCE;
                    // Search types 0, 1 and 2 each keep their own trace slot in
                    // TracesDifferentialEvents, so a new search replaces only the trace of its own
                    // type. Each trace is tagged with the type name and the term before it starts.
                    switch (type.ordinal()) {
                        case 0: {
                            FirebaseProvider.getInstance().getClass();
                            Trace trace = Trace.create("Search");
                            traces.trace0 = trace;
                            if (trace != null) {
                                trace.putAttribute("search_type", type.name());
                            }
                            Trace trace2 = traces.trace0;
                            if (trace2 != null) {
                                trace2.putAttribute("search_term", object);
                            }
                            Trace trace3 = traces.trace0;
                            if (trace3 != null) {
                                trace3.start();
                            }
                            break;
                        }
                        case 1: {
                            FirebaseProvider.getInstance().getClass();
                            Trace trace = Trace.create("Search");
                            traces.trace1 = trace;
                            if (trace != null) {
                                trace.putAttribute("search_type", type.name());
                            }
                            Trace trace5 = traces.trace1;
                            if (trace5 != null) {
                                trace5.putAttribute("search_term", object);
                            }
                            Trace trace6 = traces.trace1;
                            if (trace6 != null) {
                                trace6.start();
                            }
                            break;
                        }
                        case 2: {
                            FirebaseProvider.getInstance().getClass();
                            Trace trace = Trace.create("Search");
                            traces.trace2 = trace;
                            if (trace != null) {
                                trace.putAttribute("search_type", type.name());
                            }
                            Trace trace8 = traces.trace2;
                            if (trace8 != null) {
                                trace8.putAttribute("search_term", object);
                            }
                            Trace trace9 = traces.trace2;
                            if (trace9 != null) {
                                trace9.start();
                            }
                            break;
                        }
                        // An unknown type is reported and the method returns before any collector
                        // is launched.
                        default:
                            MessageHelper.report(type, "] to start trace", "Unknown search type [");
                            return;
                    }
                    CoroutineJob gDeferredSearchTerm = CoroutineUtils2.launchOnLifecycle(fragment, new PagedListCollector(fragment, object, null, (byte) 0));
                    fragment.firstResultJob = gDeferredSearchTerm;
                    gDeferredSearchTerm = CoroutineUtils2.launchOnLifecycle(fragment, new PagedListCollector(fragment, object, null, (byte) 1));
                    fragment.secondResultJob = gDeferredSearchTerm;
                    BuilderHolder holderb = fragment.binding;
                    holderb.getClass();
                    TypedHolder binding = (TypedHolder) holderb.holder;
                    TextView tv = (TextView) binding.delegate;
                    // 8 is View.GONE, so the TextView is hidden and takes no space once results
                    // are loading.
                    ViewVisibility.setVisibility(tv, 8);
                    fragment.onSearchUpdated();
                } else {
                    fragment.clearSearch();
                }
                return;
            }
            // Search in BaseSearchFragment. Unlike kinds 3 and 4, a null term is accepted and
            // treated like an empty one. It throws if searchType was never set, and it cancels
            // both jobs before a new term does anything else.
            default: {
                String searchTerm2 = (String) newValue;
                BaseSearchFragment searchFragment = (BaseSearchFragment) target;
                int value2 = BaseSearchFragment.VALUE;
                Logger2 logger = Log2.tree;
                SearchType searchType = searchFragment.searchType;
                if (searchType == null) {
                    ObjectsUtil.throwUninitialized("searchType");
                    throw null;
                }
                logger.info("observe getSearchTermUpdates -> searchType = %s, searchTerm = %s", searchType, searchTerm2);
                searchFragment.searchTerm = searchTerm2;
                final CoroutineJob baseDeferredSearchTerm = searchFragment.resultJob;
                if (baseDeferredSearchTerm != null) {
                    baseDeferredSearchTerm.cancel(null);
                }
                CoroutineJob baseDeferred = searchFragment.searchJob;
                if (baseDeferred != null) {
                    baseDeferred.cancel(null);
                }
                // Only a non-empty term launches one new SuspendWorker job and then calls
                // launchObserver; resultJob stays cancelled here.
                if (searchTerm2 != null && searchTerm2.length() != 0) {
                    CoroutineJob baseDeferredSearchTerm2 = CoroutineUtils2.launchOnLifecycle(searchFragment, new SuspendWorker(searchFragment, searchTerm2, null, (byte) 17));
                    searchFragment.searchJob = baseDeferredSearchTerm2;
                    searchFragment.launchObserver();
                }
                return;
            }
        }
    }
}

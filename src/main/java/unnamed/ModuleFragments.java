/*
 * Maps each module type to the fragment that shows it, adding any extra arguments that fragment
 * reads to the screen's bundle first. Each case hands the bundle and a factory lambda to
 * ModuleHelper.addModule(Bundle, Function1). That call records the module key, skips tags already
 * attached and queues the new fragment in the helper's shared lazy transaction. Nothing is shown
 * until the caller runs ModuleHelper.commit, which applies that transaction. The context supplies
 * default counts and titles, and the helper's auth controller gates the ad modules.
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
 * Cases of ModuleHelper.addModule whose module fragments are not yet in the build; each case moves
 * back into ModuleHelper once its fragment compiles. (Cut from ModuleHelper; the tag cases,
 * STATIONS_TOP, the podcast list cases and the favorites tab's podcast buttons, subscribed podcasts
 * and recent episodes are back there, and so is addListModule.)
 */
public final class ModuleFragments {

    /**
     * Only static members, so the constructor is private and nothing creates an instance.
     */
    private ModuleFragments() {
    }

    /**
     * Maps a module type to the arguments its fragment needs, then adds it through the helper.
     */
    public static void addModule(ModuleHelper helper, Context context, Lifecycle owner, String title, ModuleType moduleType, Bundle bundle) {
        // Read once from the helper; only the two ad cases consult it.
        UserAuthController authController = helper.authController;
        switch(moduleType) {
            case AD_DISPLAY: {
                // Ad modules are skipped for ad-free users, and nothing is recorded for them.
                if(!authController.isAdFreeUser()) {
                    helper.addModule(bundle, (Function1) bundleArg -> DisplayAdFragment.Companion.newInstance((Bundle) bundleArg));
                }
                // Nothing follows the switch, so this break ends the call just as the return
                // statements of the other cases do.
                break;
            }
            // Same ad-free gate as AD_DISPLAY, but a non-ad-free user leaves through the return
            // right after the module is queued.
            case BANNER_SPONSORED: {
                if(!authController.isAdFreeUser()) {
                    helper.addModule(bundle, (Function1) bundleArg -> SponsoredModuleFragment.SponsoredModuleCompanion.newInstance((Bundle) bundleArg));
                    return;
                }
                // An ad-free user falls through to here with no module added.
                break;
            }
            case EXPANDABLE: {
                helper.addModule(bundle, (Function1) bundleArg -> PlayableDetailFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case CONTINUE_EPISODE: {
                helper.addModule(bundle, (Function1) bundleArg -> ContinueEpisodeFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case TEASER_CAROUSEL_PODCASTS: {
                helper.addModule(bundle, (Function1) bundleArg -> TeaserCarouselFragmentPodcasts.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case STATION_DETAIL_PLAYER: {
                helper.addModule(bundle, (Function1) bundleArg -> StationDetailFragment3.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case STATIONS_RECOMMENDATIONS: {
                // PlayableModuleFragment serves both recommendation modules, and this ordinal
                // tells it which one it is. Reordering ModuleType constants changes what stored
                // bundles mean.
                bundle.putInt("BUNDLE_KEY_MODULE", ModuleType.STATIONS_RECOMMENDATIONS.ordinal());
                helper.addModule(bundle, (Function1) bundleArg -> PlayableModuleFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case ONBOARDING_STATIONS: {
                // The same container fragment serves station and podcast onboarding; only this
                // playable-type string differs between the two cases.
                bundle.putString("BUNDLE_KEY_PLAYABLE_TYPE", PlayableType.STATION.getIdentifier());
                helper.addModule(bundle, (Function1) bundleArg -> OnboardingSelectionContainerFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case ONBOARDING_PODCASTS: {
                bundle.putString("BUNDLE_KEY_PLAYABLE_TYPE", PlayableType.PODCAST.getIdentifier());
                helper.addModule(bundle, (Function1) bundleArg -> OnboardingSelectionContainerFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case STATIONS_OF_FAMILY: {
                StaticStationListSystemName familyStations = StaticStationListSystemName.STATIONS_IN_FAMILY;
                // Flag 8 makes ModuleArgs drop the display type, which is null here anyway, while
                // bit 1 is clear so the family list name is kept. Tracing 8: 8 & 1 = 0 passes
                // STATIONS_IN_FAMILY through, and 8 & 8 = 8 leaves the display-type key out of the
                // bundle.
                ModuleArgs.putStaticListArgs(bundle, familyStations, familyStations.getDefaultCount(context), familyStations.getDefaultTitle(context), null, 8);
                // Written after putStaticListArgs, so this key sits beside the list arguments in
                // the same bundle the fragment receives.
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                helper.addModule(bundle, (Function1) bundleArg -> PlayableDetailFragment2.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case STATIONS_SIMILAR: {
                StaticStationListSystemName similarStations = StaticStationListSystemName.STATIONS_SIMILAR;
                // Same flag 8 as the family case: the similar-stations list name is kept and no
                // display-type key is written. Unlike that case, no show-loading flag is set here.
                ModuleArgs.putStaticListArgs(bundle, similarStations, similarStations.getDefaultCount(context), similarStations.getDefaultTitle(context), null, 8);
                helper.addModule(bundle, (Function1) bundleArg -> SimilarStationsFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCAST_DETAIL_PLAYER: {
                helper.addModule(bundle, (Function1) bundleArg -> PodcastDetailPlayerFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCASTS_OF_FAVORITE_STATIONS: {
                helper.addModule(bundle, (Function1) bundleArg -> FavoriteStationsFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCASTS_RECOMMENDATIONS: {
                bundle.putInt("BUNDLE_KEY_MODULE", ModuleType.PODCASTS_RECOMMENDATIONS.ordinal());
                // Besides the module ordinal, the podcast variant also stores the ordinal of the
                // podcast discover screen. The shared fragment is therefore told both which module
                // and which screen it belongs to.
                bundle.putInt("BUNDLE_KEY_SCREEN", Screen.PODCAST_DISCOVER.ordinal());
                helper.addModule(bundle, (Function1) bundleArg -> PlayableModuleFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCASTS_OF_STATION: {
                bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false);
                helper.addModule(bundle, (Function1) bundleArg -> FragmentChild21.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case EPISODE_PARENT_PODCAST: {
                helper.addModule(bundle, (Function1) bundleArg -> ConstraintFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case PODCASTS_HIGHLIGHTS: {
                helper.addModule(bundle, (Function1) bundleArg -> ListFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            case SONGS: {
                // The song limit and title come from app resources, so they follow the device's
                // resource configuration rather than a list default.
                bundle.putInt("BUNDLE_KEY_SONG_LIMIT", context.getResources().getInteger(2131427423));
                bundle.putString("BUNDLE_KEY_TITLE", context.getString(2132017611));
                helper.addModule(bundle, (Function1) bundleArg -> SongShortListFragment.Companion.newInstance((Bundle) bundleArg));
                return;
            }
            // Types not listed are reported as unknown.
            default: {
                // Any type without a case here, including the ones ModuleHelper handles itself,
                // ends in this exception, with the type's key in the message.
                throw new IllegalStateException("Unknown module ".concat(moduleType.key));
            }
        }
    }

}

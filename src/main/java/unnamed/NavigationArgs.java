package unnamed;

import android.os.Bundle;

import androidx.navigation.NavOptions;

import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.models.TagWithSubTags;
import de.calteto.android.tracking.trackables.Screen;

/**
 * The arguments and transitions of the app's navigations between screens (moved out of
 * PlaybackTracking): the bundles a destination reads, and the slide animations of a navigation
 * forward or back.
 */
public final class NavigationArgs {
    // The animations are named, not numbered (0x7f01000e-11 in the release): aapt 1 keeps type 0x01
    // for attr, so an anim id there can't be pinned.
    // Slides the new screen in from the right and the old one out to the left; popping reverses it.
    public static final NavOptions FORWARD_TRANSITION = new NavOptions.Builder().setEnterAnim(R.anim.s2main_slide_in_right).setExitAnim(R.anim.s2main_slide_out_left).setPopEnterAnim(R.anim.s2main_slide_in_left).setPopExitAnim(R.anim.s2main_slide_out_right).build();
    public static final NavOptions BACKWARD_TRANSITION = new NavOptions.Builder().setEnterAnim(R.anim.s2main_slide_in_left).setExitAnim(R.anim.s2main_slide_out_right).setPopEnterAnim(R.anim.s2main_slide_in_right).setPopExitAnim(R.anim.s2main_slide_out_left).build();
    // A tab's animated navigation (MainNavHostFragment.goToDestination).
    public static final NavOptions defaultNavOptions = FORWARD_TRANSITION;
    // In multi-window mode the window may be too small for the slides, so the screens change
    // without animation.
    public static final NavOptions multiWindowNavOptions = new NavOptions.Builder().build();

    private NavigationArgs() {
    }

    /**
     * Bit 2 of i discards the playable identifier. Keys with null values are left out of the
     * bundle.
     */
    public static Bundle buildTitleArgs(String title, PlayableIdentifier playableIdentifier, int i) {
        if ((i & 2) != 0) {
            playableIdentifier = null;
        }
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("BUNDLE_KEY_TITLE", title);
        }
        if (playableIdentifier != null) {
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
        }
        return bundle;
    }


    /**
     * Bits 1, 2, 4, 8 and 16 of i drop list name, title, identifier, scroll position and initial
     * tab. The tab defaults to 1, and the screen name is always set.
     */
    public static Bundle buildFullListArgs(ListSystemName listSystemName, String title, PlayableIdentifier playableIdentifier, Integer num, int i) {
        Integer initialTab = 1;
        if ((i & 1) != 0) {
            listSystemName = null;
        }
        if ((i & 2) != 0) {
            title = null;
        }
        if ((i & 4) != 0) {
            playableIdentifier = null;
        }
        if ((i & 8) != 0) {
            num = null;
        }
        if ((i & 16) != 0) {
            initialTab = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCREEN_NAME", Screen.FULL_LIST.getTrackingName());
        if (listSystemName != null) {
            bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", listSystemName);
        }
        if (title != null) {
            bundle.putString("BUNDLE_KEY_TITLE", title);
        }
        if (playableIdentifier != null) {
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
        }
        if (num != null) {
            bundle.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", num.intValue());
        }
        if (initialTab != null) {
            bundle.putInt("BUNDLE_KEY_INITIAL_TAB", initialTab.intValue());
        }
        return bundle;
    }

    public static Bundle buildPlayerArgs(PlayableIdentifier playableIdentifier, boolean z, boolean z2) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", z2);
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
        bundle.putBoolean("BUNDLE_KEY_AUTOSTART", z);
        bundle.putBoolean("BUNDLE_KEY_AUTO_FAVORITE", false);
        return bundle;
    }


    public static Bundle buildTagArgs(TagWithSubTags tagWithSubTags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_TAG", tagWithSubTags);
        return bundle;
    }


}

/*
 * Runs once from a delayed post. It reads the controller's owner activity and cast menu item, and
 * returns early unless the item exists and is visible and the activity is resumed. It then checks
 * the stored flag, so the overlay keeps being offered until the user has dismissed it once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

/**
 * Posted by CastMenuController a moment after the cast menu was created: points the user once at
 * the cast button (Cast IntroductoryOverlay) and remembers that in "cast_overlay_shown".
 */
public final class CastOverlayRunnable implements Runnable {
    public static final long DELAY_MILLIS = 1000L;

    public final CastMenuController controller;

    public CastOverlayRunnable(CastMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        BaseMainActivity owner = controller.owner;
        MenuItem item = controller.castMenuItem;
        // By the time the post runs, the menu may be gone or hidden, or the activity paused;
        // showing an overlay then is skipped rather than anchored to nothing.
        if (item == null || !item.isVisible() || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        SharedPreferences preferences = PreferenceUtils.getPreferences(((AppSettings) controller.settings).context);
        if (preferences.getBoolean("cast_overlay_shown", false)) {
            return;
        }
        Log2.logger.debug("show cast overlay");
        // The flag is written only in the dismiss listener, so an overlay that is never dismissed
        // is offered again on a later run.
        new IntroductoryOverlay.Builder(owner, item)
                .setTitleText(owner.getString(R.string.cast_overlay_title))
                .setSingleTime()
                .setOnOverlayDismissedListener(() -> preferences.edit().putBoolean("cast_overlay_shown", true).apply())
                .build()
                .show();
    }
}

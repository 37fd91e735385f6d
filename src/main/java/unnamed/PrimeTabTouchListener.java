package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * The touch listener of the bottom bar's prime tab (BaseMainActivity.onCreate): a finished tap
 * counts as a user action, clears the tab's badge and is tracked as a button tap. It never consumes
 * the touch, so the tab's own handling still runs. Moved out of TouchDispatchListener (kind 1).
 */
public final class PrimeTabTouchListener implements View.OnTouchListener {
    public final BaseMainActivity activity;

    public PrimeTabTouchListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        BaseMainActivity baseMainActivity = this.activity;
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        ((AppSettings) baseMainActivity.getConfig()).notifyUserAction();
        // Clears the badge on the tab with the given id, then logs the prime tab press as a
        // tap_button event.
        baseMainActivity.getBinding().bottomNavigation.removeBadge(2131362245);
        Log2.logger.debug("[%s] called with: %s", "trackButtonPressed", Arrays.toString(new Object[]{BottomTab.PRIME_TAB}));
        Bundle bundle = new Bundle();
        bundle.putString("button_name", AnalyticsTracker.nameOf(BottomTab.PRIME_TAB));
        AnalyticsTracker.logEvent(baseMainActivity, "tap_button", bundle);
        return false;
    }
}

package unnamed;

import android.content.Context;

import java.util.Arrays;

/**
 * Tracks the selection of a promotion (the prime tab, prime banners, sponsored modules) and
 * remembers the one chosen last. Moved out of PlaybackTracking.
 */
public final class PromotionTracking {
    public static PromotionPlacement lastSelectedPromotion;

    private PromotionTracking() {
    }

    public static void trackPromotionSelected(Context context, PromotionPlacement promotion) {
        Log2.logger.debug("[%s] called with: %s", "trackPromotionSelected", Arrays.toString(new Object[]{promotion}));
        AnalyticsTracker.logPromotion(context, "select_promotion", promotion);
        // Remembered so that later code can see which promotion was chosen last.
        lastSelectedPromotion = promotion;
    }
}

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

    /**
     * An in-app message's promotion, viewed or selected (its button tapped): the message's extras are
     * the event's parameters.
     */
    public static void trackPromotion(Context context, com.urbanairship.json.JsonMap extras, boolean selected) {
        Log2.logger.debug("[%s] called with: %s", "trackPromotion", Arrays.toString(new Object[]{extras, selected}));
        if (context == null) {
            return;
        }
        android.os.Bundle params = new android.os.Bundle();
        if (extras != null) {
            for (java.util.Map.Entry<String, com.urbanairship.json.JsonValue> extra : extras.getMap().entrySet()) {
                params.putString(extra.getKey(), AnalyticsTracker.sanitize(extra.getValue().getString()));
            }
        }
        AnalyticsTracker.logEvent(context, selected ? "select_promotion" : "view_promotion", params);
    }
}

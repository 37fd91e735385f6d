package unnamed;

import android.app.ActivityOptions;

/**
 * Helper for accessing features in {@link android.app.ActivityOptions}.
 */
public
abstract
class ActivityOptionsHelper {

    /**
     * setShareIdentityEnabled exists only on newer platform levels, so callers must check the SDK
     * level before calling this.
     */
    public static void setShareIdentity(ActivityOptions activityOptions, boolean shareIdentity) {
        activityOptions.setShareIdentityEnabled(shareIdentity);
    }
}

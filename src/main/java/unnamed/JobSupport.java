package unnamed;

import android.os.Build;

/** Whether the platform runs expedited jobs (JobInfo.Builder.setExpedited, API 31 on). */
public final class JobSupport {
    private JobSupport() {
    }

    public static boolean canExpedite() {
        return Build.VERSION.SDK_INT >= 31;
    }
}

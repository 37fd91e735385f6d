/*
 * Wraps a selector byte and a boolean as one IRunActivityHandler callback; when run, it passes the
 * boolean and the given ActivityHandler to one of two static handlers chosen by the byte.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerRunner implements IRunActivityHandler {
    public final byte kind;
    public final boolean flag;

    public ActivityHandlerRunner(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        byte kind = this.kind;
        boolean flag = this.flag;
        // Byte 0 goes to ActivityHandler.L, and every other value, not just 1, goes to
        // AdjustInstance.a.
        switch (kind) {
            case 0:
                ActivityHandler.L(flag, activityHandler);
                break;
            default:
                AdjustInstance.a(flag, activityHandler);
                break;
        }
    }
}

/*
 * Keeps a single shared instance that holds two lock flags. applyLockState compares the combined
 * lock stored in those flags with the combined lock it is given. When the two differ, it tells
 * each registered session through its script bridge.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class DeviceLockState {
    public static final DeviceLockState INSTANCE;
    public WeakReference contextRef;
    public boolean lockedByPolicy;
    public boolean lockedByUser;

    static {
        DeviceLockState deviceLockState = new DeviceLockState();
        deviceLockState.lockedByPolicy = false;
        deviceLockState.lockedByUser = false;
        INSTANCE = deviceLockState;
    }

    public final void applyLockState(boolean userLocked, boolean policyLocked) {
        // The device counts as locked when either flag is set, so switching from one reason to the
        // other causes no notification.
        boolean currentLocked = this.lockedByUser || this.lockedByPolicy;
        boolean newLocked = userLocked || policyLocked;
        if (newLocked != currentLocked) {
            for (Object obj : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions)) {
                TaskTarget target = (TaskTarget) obj;
                SessionBridge bridge = target.bridge;
                // Sessions whose target has been cleared are skipped; every other session gets
                // "locked" or "unlocked" through setDeviceLockState.
                if (bridge.targetRef.get() != null) {
                    String lockState = (newLocked == true) ? "locked" : "unlocked";
                    ScriptInvoker.INSTANCE.invoke(bridge.getTarget(), "setDeviceLockState", lockState);
                }
            }
        }
    }
}

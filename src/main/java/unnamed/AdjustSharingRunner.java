/*
 * Runs one of two third-party-sharing calls against an ActivityHandler, chosen by a kind byte
 * fixed at construction. The stored sharing object and the handler passed to run are forwarded
 * unchanged.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.IRunActivityHandler;

public final class AdjustSharingRunner implements IRunActivityHandler {
    public final byte kind;
    public final AdjustThirdPartySharing sharing;

    public AdjustSharingRunner(AdjustThirdPartySharing sharing, byte kind) {
        this.kind = kind;
        this.sharing = sharing;
    }

    @Override
    public final void run(ActivityHandler handler) {
        switch(this.kind){
            case 0:
                ActivityHandler.H(this.sharing, handler);
                return;
            // Any kind other than 0 takes this branch.
            default:
                AdjustInstance.b(this.sharing, handler);
        }
    }
}

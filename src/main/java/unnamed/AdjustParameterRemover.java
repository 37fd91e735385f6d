/*
 * Runs one of two global-parameter removals on an Adjust activity handler, picked by the mode byte
 * fixed at construction.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class AdjustParameterRemover implements IRunActivityHandler {
    public final byte mode;

    public AdjustParameterRemover(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void run(ActivityHandler handler) {
        switch (this.mode) {
            // Only mode 0 removes callback parameters; any other value removes partner parameters.
            case 0:
                handler.removeGlobalCallbackParametersI();
                return;
            default:
                handler.removeGlobalPartnerParametersI();
                return;
        }
    }
}

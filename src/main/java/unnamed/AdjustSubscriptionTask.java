/*
 * Defers a Play Store subscription call on the Adjust ActivityHandler to whatever thread runs it.
 * The mode byte stored at construction picks the static method: 0 calls handleSubscription, and
 * every other value calls processSubscription.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStoreSubscription;

public final class AdjustSubscriptionTask implements Runnable {
    
    public final ActivityHandler handler;
    public final AdjustPlayStoreSubscription subscription;
    public final byte mode;
    
    public AdjustSubscriptionTask(ActivityHandler handler, AdjustPlayStoreSubscription subscription, byte mode) {
        this.mode = mode;
        this.handler = handler;
        this.subscription = subscription;
    }
    
    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ActivityHandler.handleSubscription(this.handler, this.subscription);
                return;
            default:
                ActivityHandler.processSubscription(this.handler, this.subscription);
                return;
        }
    }
}

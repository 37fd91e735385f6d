/*
 * Listens for new Firebase messaging tokens and handles async results for FirebaseMessaging, with
 * the mode byte choosing how a result is read. Mode 1 expects a TopicSubscriber and starts it if
 * it has queued work and is idle. Any other mode expects a CloudMessage, records its intent and
 * then calls f() on the messaging instance.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenAndMessageHandler implements FirebaseInstanceIdInternal.NewTokenListener, Dispatchable {
    public final byte mode;
    public final FirebaseMessaging messaging;

    public TokenAndMessageHandler(FirebaseMessaging firebaseMessaging, byte mode) {
        this.mode = mode;
        this.messaging = firebaseMessaging;
    }

    @Override
    public void onNewToken(String token) {
        this.messaging.g(token);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (this.mode) {
            case 1:
                TopicSubscriber topicSubscriber = (TopicSubscriber) obj;
                // Nothing starts unless firebaseMessaging.g.u() returns true and the queue holds
                // at least one item.
                if (firebaseMessaging.g.u() && topicSubscriber.queue.peek() != null) {
                    boolean running;
                    // The running flag is read under the subscriber's lock so that the read agrees
                    // with its other synchronized updates.
                    synchronized (topicSubscriber) {
                        running = topicSubscriber.running;
                    }
                    if (!running) {
                        topicSubscriber.startWithDelay(0L);
                    }
                }
                return;
            default:
                CloudMessage cloudMessage = (CloudMessage) obj;
                // A null result is skipped, so a missing message neither records an intent nor
                // calls f().
                if (cloudMessage != null) {
                    ChunkedQueryHelper.recordIntent(cloudMessage.getIntent());
                    firebaseMessaging.f();
                }
                return;
        }
    }
}

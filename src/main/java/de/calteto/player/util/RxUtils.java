package de.calteto.player.util;

import rx.Subscription;

/**
 * Helpers for RxJava subscriptions.
 */
public class RxUtils {

    /** Unsubscribes a subscription that may be null or already unsubscribed. */
    public static void safeUnsubscribe(final Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

/*
 * Forwards the KeyEvent from a broadcast intent's EXTRA_KEY_EVENT extra to the media session
 * reached through a MediaBrowserCompat connection. On connect, a controller built from the session
 * token dispatches the event. On every outcome (connected, failed or suspended), the browser is
 * disconnected and the pending broadcast result finished.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

public final class MediaButtonCallback extends MediaBrowserCompat.ConnectionCallback {
    public final Context context;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    /**
     * The constructor does not set this; it must be assigned before any callback runs, because
     * each callback calls methods on it.
     */
    public MediaBrowserCompat browser;

    public MediaButtonCallback(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected() {
        MediaSessionCompat.Token token = browser.getSessionToken();
        MediaControllerCompat controller = new MediaControllerCompat(context, token);
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        controller.dispatchMediaButtonEvent(event);
        browser.disconnect();
        // Finished last, after dispatch and disconnect, so the asynchronous broadcast stays open
        // until the event has been handed over.
        pendingResult.finish();
    }

    @Override
    public final void onConnectionFailed() {
        browser.disconnect();
        pendingResult.finish();
    }

    @Override
    public final void onConnectionSuspended() {
        browser.disconnect();
        pendingResult.finish();
    }
}

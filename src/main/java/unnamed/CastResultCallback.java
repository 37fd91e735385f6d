/*
 * On a result, removes itself from its controller and tells the controller's request tracker that
 * the request finished.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastResultCallback implements ResultCallback2 {
    public final PlayerController controller;

    public CastResultCallback(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public final void onResult(Result3 result3) {
        RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult)result3;
        PlayerController playerController = this.controller;
        // When the controller has no remote client, the result is ignored: nothing is removed and
        // nothing is reported.
        if (playerController.remoteClient != null) {
            playerController.removeResultCallback(this);
            playerController.requestTracker.onRequestFinished();
        }
    }
}

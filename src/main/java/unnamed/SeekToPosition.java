/*
 * Carries one seek position through three callback interfaces: accept asks a ControllerClient to
 * seek to it, get returns it, and invoke schedules it on a player. invoke acts only when the given
 * pair is still its request's activeRequest and a connection pool exists. It then sets the
 * player's seekPending flag and posts a DeferredTask with the position to the holder's handler.
 */
package unnamed;

import android.os.Handler;

public final class SeekToPosition implements ResultCallback, Consumer2, Invocable {
    public final long position;

    public SeekToPosition(long position) {
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        long position = this.position;
        ((ControllerClient) obj).seekTo(position);
    }

    @Override
    public final long get() {
        return this.position;
    }

    @Override
    public final void invoke(Object obj) {
        RequestResponsePair requestResponsePair = (RequestResponsePair)obj;
        PlaybackController3 playbackController3 = requestResponsePair.request;
        if (requestResponsePair == playbackController3.activeRequest) {
            ConnectionPool connectionPool = playbackController3.connectionPool;
            if (connectionPool != null) {
                PlayerView2 playerView2 = (PlayerView2)connectionPool.payload;
                // seekPending is set even when there is no handler, in which case nothing is
                // posted.
                playerView2.seekPending = true;
                HandlerHolder3 handlerHolder3 = playerView2.holder;
                Handler handler = (Handler) handlerHolder3.handler;
                if (handler != null) {
                    handler.post(new DeferredTask(handlerHolder3, position, (byte) 0));
                }
            }
        }
    }
}

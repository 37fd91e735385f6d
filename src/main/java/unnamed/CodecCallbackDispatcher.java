/*
 * Packs many single-method callbacks into one class, with a mode byte choosing the branch each
 * callback takes. Playback-control, queue, transaction, configuration and listener callbacks each
 * switch on the mode, and modes that no case matches fall into the default branch. Static helpers
 * cast plain objects to media platform types. A separate codec-ranking method scores codec names
 * no matter what the mode is.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.MediaCodecInfo;
import android.media.MediaRoute2Info;
import android.media.metrics.MediaMetricsManager;
import android.os.Build;
import android.os.RemoteException;

import java.util.List;
import java.util.Objects;

public final class CodecCallbackDispatcher implements RemoteAction, ResultCallback, ResultTransform, Handler2, Consumer2, ResultSource, Callback2 {
    /**
     * Chooses the branch in every switch below; it never changes after construction.
     */
    public final byte mode;

    public CodecCallbackDispatcher(byte mode) {
        this.mode = mode;
    }

    /**
     * Both arguments are ignored. Mode 18 matches no case in any switch, so accept calls reset,
     * dispatchList sets the queue, and configure throws ClassCastException.
     */
    public CodecCallbackDispatcher(String symbol, ComponentConfig config) {
        this.mode = (byte) 18;
    }

    /**
     * Unchecked cast: an object of another type throws ClassCastException, while null passes
     * through as null.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(
            Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    public static MediaRoute2Info asRouteInfo(Object obj) {
        return (MediaRoute2Info) obj;
    }

    public static MediaMetricsManager asMetricsManager(Object obj) {
        return (MediaMetricsManager) obj;
    }

    /**
     * Returns false for null, since instanceof never matches null.
     */
    public static boolean isForegroundStartNotAllowed(Object obj) {
        return obj instanceof ForegroundServiceStartNotAllowedException;
    }

    @Override
    public void dispatchGlCommand(RemoteTransaction transaction, int i) throws RemoteException {
        byte mode = this.mode;
        switch (mode) {
            // Modes 11 and 12 only dereference the transaction, which throws NullPointerException
            // if it is null, and send nothing. Every other mode forwards i to transact.
            case 11:
                transaction.getClass();
                return;
            case 12:
                transaction.getClass();
                return;
            default:
                transaction.transact(i);
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        byte mode = this.mode;
        // The cast runs before the switch, so an argument of the wrong type fails in every mode.
        ControllerClient client = (ControllerClient) obj;
        switch (mode) {
            case 14:
                client.play();
                return;
            case 15:
                client.stop();
                return;
            case 16:
                client.skipToNext();
                return;
            case 17:
                client.skipToPrevious();
                return;
            case 19:
                client.fastForward();
                return;
            case 22:
                client.rewind();
                return;
            case 23:
                client.mute();
                return;
            case 24:
                client.prepare();
                return;
            case 25:
                client.resume();
                return;
            case 26:
                client.pause();
                return;
            case 27:
                client.seekToEnd();
                return;
            case 28:
                client.clear();
                return;
            default:
                // Every mode not listed here resets the client, including 18 and 20.
                client.reset();
                return;
        }
    }

    @Override
    public void dispatchList(ControllerClient client, ControllerInfo info, List list) {
        byte mode = this.mode;
        // Both branches set the same queue; info is not used.
        switch (mode) {
            case 20:
                client.setQueue(list);
                return;
            default:
                client.setQueue(list);
                return;
        }
    }

    @Override
    public void configure(QueueController controller) {
        byte mode = this.mode;
        switch (mode) {
            case 6:
                // Mode 6 posts a new parser built with mode 8 to the controller's dispatcher,
                // using the int 26.
                ResponseParser parser = new ResponseParser((byte) 8);
                int i = 26;
                controller.dispatcher.post(i, parser);
                return;
            case 7:
                PlayerSession session = controller.session;
                // Fails before the action is built or queued when the controller has no session.
                Objects.requireNonNull(session);
                SessionAction action = new SessionAction((byte) 16, session);
                session.enqueue(action);
                return;
            default:
                // Modes other than 6 and 7 reject the controller.
                throw new ClassCastException();
        }
    }

    @Override
    public int codecPriority(Object obj) {
        // Software codecs first, the raw MTK audio decoder last on old releases
        String symbol = ((CodecInfoHolder) obj).name;
        int i = 1;
        if (!symbol.startsWith("OMX.google") && !symbol.startsWith("c2.android")) {
            int sdInt = Build.VERSION.SDK_INT;
            int i2 = 26;
            // On SDK 25 the raw MTK decoder scores -1; from SDK 26 on it scores 0, like any other
            // codec.
            if (sdInt < i2 && symbol.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
        } else {
            return i;
        }
        return 0;
    }

    @Override
    public Object createSession(SessionImpl session, ControllerInfo info, int i) {
        // Attaches the controller first and then returns a future that is already complete,
        // holding result code -6. The mode and i are ignored.
        SessionState state = session.state;
        session.attachController(info);
        int i2 = -6;
        state.getClass();
        SessionResult sessionResult = new SessionResult(i2);
        return Futures.immediateFuture(sessionResult);
    }

    @Override
    public void invoke(Object obj) {
        byte mode = this.mode;
        PlayerListener listener = (PlayerListener) obj;
        switch (mode) {
            // Mode 4 reports playback state 1. Every other mode reports a volume of 0.0 instead.
            case 4:
                listener.onPlaybackStateChanged(1);
                return;
            default:
                listener.onVolumeChanged(0.0f);
                return;
        }
    }
}

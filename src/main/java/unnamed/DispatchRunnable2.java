package unnamed;

/**
 * Runnable that delivers a pair of boolean state flags to one of two targets chosen by kind. Both
 * branches pass firstFlag then secondFlag, in that order.
 */
public final class DispatchRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DispatchRunnable2(Object obj, boolean z, boolean z2, byte kind) {
        this.kind = kind;
        this.target = obj;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        boolean z = this.secondFlag;
        Object obj = this.target;
        boolean z2 = this.firstFlag;
        switch (b) {
            // The target is a WebViewHost. Its listener is marked ready before the
            // StateChangeEvent is dispatched on the player's state channel, and nothing happens if
            // the host has no listener.
            case 0:
                WebViewListener webViewListener = ((WebViewHost) obj).getWebViewListener();
                if (webViewListener != null) {
                    webViewListener.ready = true;
                    VideoPlayerLayer videoPlayerLayer = webViewListener.player;
                    StateChangeEvent stateChangeEvent = new StateChangeEvent(z2, z);
                    videoPlayerLayer.stateChannel.dispatch(stateChangeEvent);
                    return;
                }
                return;
            // Every other kind expects an ActionWrapper whose wrapped object is a
            // CustomActionWithIntent; any other type fails with ClassCastException.
            default:
                ((CustomActionWithIntent) ((ActionWrapper) obj).wrapped).onStateChanged(z2, z);
                return;
        }
    }
}

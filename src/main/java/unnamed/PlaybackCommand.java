/*
 * Runs one playback action on a SessionHandler's session, chosen by a byte kind fixed at
 * construction. Every case except 6 calls ensureActive on the session before touching its
 * controller. Kind 0 and the default branch pause only a controller that reports support for
 * capability 1. Kinds 2 to 5 and 7 to 10 each forward to a single controller method.
 */
package unnamed;

public final class PlaybackCommand implements PlaybackControl {
    public final byte kind;
    public final SessionHandler player;

    public PlaybackCommand(SessionHandler player, byte kind) {
        this.kind = kind;
        this.player = player;
    }

    /**
     * Always builds a kind 1 command, the branch that records the controller info.
     */
    public PlaybackCommand(SessionHandler player, Marker marker) {
        this.kind = 1;
        this.player = player;
    }

    @Override
    public final void execute(ControllerInfo info) {
        byte mode = this.kind;
        SessionHandler capturedPlayer = this.player;
        switch (mode) {
            // When the controller is the same as the session's currentController it is released
            // instead of paused; otherwise a null controller or one without capability 1 is left
            // alone.
            case 0: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                ControllerClient controller = session.controller;
                if (MathUtils.isSameController(controller, session.currentController)) {
                    MathUtils.release(controller);
                    return;
                } else if (controller == null || !controller.supports(1)) {
                    return;
                } else {
                    controller.pause();
                }
                return;
            }
            case 1: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                // Acts only while the controller has a current item: the caller's info is
                // remembered, then a SessionResult with code -6 is posted.
                if (session.controller.getCurrentItem() != null) {
                    EventSink events = session.events;
                    session.rememberInfo(info);
                    events.getClass();
                    SessionResult result = new SessionResult(-6);
                    Futures.post(result);
                }
                return;
            }
            case 2: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.play();
                return;
            }
            case 3: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.skipNext();
                return;
            }
            case 4: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.skipPrevious();
                return;
            }
            case 5: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.replay();
                return;
            }
            case 6: {
                // Hands the info to the session with the flag set to true and, unlike the other
                // kinds, skips ensureActive.
                capturedPlayer.session.applyInfo(info, true);
                return;
            }
            case 7: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.prepare();
                return;
            }
            case 8: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.stop();
                return;
            }
            case 9: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.toggle();
                return;
            }
            case 10: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                session.controller.reset();
                return;
            }
            // Any kind outside 0 to 10, negative bytes included, lands here; it pauses a
            // controller that supports capability 1 and otherwise does nothing.
            default: {
                SessionImpl session = capturedPlayer.session;
                session.ensureActive();
                ControllerClient controller = session.controller;
                if (controller == null) {
                    String tag = MathUtils.TAG;
                    return;
                }
                if (controller.supports(1)) {
                    controller.pause();
                    String tag = MathUtils.TAG;
                    return;
                } else {
                    String tag = MathUtils.TAG;
                    return;
                }
            }
        }
    }
}

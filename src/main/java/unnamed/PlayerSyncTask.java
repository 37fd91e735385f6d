/*
 * Applies a playback request to a session's player, then optionally prepares or restarts the
 * player and starts playback. Finally it passes the controller info back to the session. The
 * constructor captures everything run needs, so the task can be posted and executed later on the
 * session thread.
 */
package unnamed;

public final class PlayerSyncTask implements Runnable {
    public final DownloadNotifier notifier;
    public final PlaybackRequest request;
    public final boolean autoPrepare;
    public final boolean autoPlay;
    public final ControllerInfo controllerInfo;

    public PlayerSyncTask(DownloadNotifier downloadNotifier, PlaybackRequest request, boolean autoPrepare, boolean autoPlay, ControllerInfo controllerInfo) {
        this.notifier = downloadNotifier;
        this.request = request;
        this.autoPrepare = autoPrepare;
        this.autoPlay = autoPlay;
        this.controllerInfo = controllerInfo;
    }

    @Override
    public final void run() {
        SessionHandler sessionHandler = (SessionHandler) this.notifier.owner;
        SessionImpl sessionImpl = sessionHandler.impl;
        // verifyThread runs before any player call, so the task must execute on the session's own
        // thread.
        sessionImpl.verifyThread();
        ControllerClient controllerClient = sessionImpl.player;
        PlayerRequests.apply(controllerClient, this.request);
        int playbackState = controllerClient.getPlaybackState();
        // Auto-prepare acts only in two states. In state 1 it calls prepare if command 2 is
        // available; in state 4 it seeks to the default position if command 4 is available. Other
        // states are left unchanged.
        if (this.autoPrepare) {
            if (playbackState == 1) {
                if (controllerClient.isCommandAvailable(2)) {
                    controllerClient.prepare();
                }
            } else if (playbackState == 4 && controllerClient.isCommandAvailable(4)) {
                controllerClient.seekToDefault();
            }
        }
        boolean autoPlay = this.autoPlay;
        // Playback starts only when requested and command 1 is available, after any prepare or
        // seek above.
        if (autoPlay && controllerClient.isCommandAvailable(1)) {
            controllerClient.play();
        }
        CommandsBuilder commandsBuilder = new CommandsBuilder();
        int[] commands = {31, 2};
        commandsBuilder.flags.addAll(commands);
        commandsBuilder.addIf(1, autoPlay);
        commandsBuilder.build();
        sessionImpl.handleController(this.controllerInfo);
    }
}

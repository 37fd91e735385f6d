/*
 * Runs a controller task for a media session, but only if the session's CommandRegistry grants the
 * controller this command code. A denied command 1 still calls handlePlayRequest and logs a
 * warning when play/pause is unavailable, while other denied commands return quietly. A granted
 * command sets the current controller and runs the callback, logging any RemoteException. When
 * notifyOnly is set, it then builds a one-command set and updates the controller.
 */
package unnamed;

import android.os.RemoteException;

public final class MediaSessionCommandCallback implements ControllerTask {
    public final SessionHandler session;
    public final ControllerTask callback;
    public final int commandCode;
    public final boolean notifyOnly;

    public MediaSessionCommandCallback(SessionHandler sessionHandler, int commandCode, ControllerTask callback, boolean notifyOnly) {
        this.session = sessionHandler;
        this.commandCode = commandCode;
        this.callback = callback;
        this.notifyOnly = notifyOnly;
    }

    @Override
    public final void run(ControllerHandle controllerHandle) {
        SessionImpl sessionImpl = this.session.sessionImpl;
        CommandRegistry commandRegistry = this.session.commandRegistry;
        if (!commandRegistry.contains(controllerHandle, this.commandCode)) {
            // Only command code 1 gets a fallback; every other ungranted command is dropped
            // without running the callback.
            if (!(this.commandCode == 1)) {
                return;
            }
            sessionImpl.handlePlayRequest();
            if (!sessionImpl.playerWrapper.isPlayPauseAvailable()) {
                CountHelper.warn("MediaSessionLegacyStub", "Calling play() omitted due to COMMAND_PLAY_PAUSE not being available. If this play command has started the service for instance for playback resumption, this may prevent the service from being started into the foreground.");
                return;
            }
            return;
        }
        SessionState state = sessionImpl.state;
        // The controller is set before the callback runs, so it is current while the callback
        // executes.
        sessionImpl.setCurrentController(controllerHandle);
        state.getClass();
        try {
            // Lets the checked RemoteException be caught here.
            if (false) {
                throw (RemoteException) null;
            }
            // A RemoteException is logged with the controller and does not stop the notifyOnly
            // step that follows.
            this.callback.run(controllerHandle);
        } catch (RemoteException e) {
            CountHelper.error(e, "MediaSessionLegacyStub", "Exception in " + controllerHandle);
        }
        if (this.notifyOnly) {
            CommandSetBuilder builder = new CommandSetBuilder();
            builder.commands.add(this.commandCode);
            builder.build();
            sessionImpl.updateController(controllerHandle);
        }
    }
}

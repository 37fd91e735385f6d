/*
 * Runs a session task only when the calling controller holds the needed permission. With a custom
 * command, the controller must hold that session command. Without one, it must hold the player
 * command code. A RemoteException from the wrapped task is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class PermissionGuardedCommand implements SessionTask {
    public final SessionHandler stub;
    public final CustomCommand sessionCommand;
    /**
     * Stored as a char, so only the low 16 bits of the int survive; for example, 65537 becomes 1.
     */
    public final char command;
    public final SessionTask next;

    public PermissionGuardedCommand(SessionHandler stub, CustomCommand sessionCommand, int command, SessionTask next) {
        this.stub = stub;
        this.sessionCommand = sessionCommand;
        this.command = (char) command;
        this.next = next;
    }

    @Override
    public final void run(ControllerRecord controllerInfo) {
        SessionTask next = this.next;
        ConnectedControllers controllers = stub.connectedControllers;
        CustomCommand sessionCommand = this.sessionCommand;
        // A non-null custom command takes precedence, and the player command code is then not
        // checked.
        if (sessionCommand != null ? !controllers.hasSessionCommand(controllerInfo, sessionCommand) : !controllers.hasPlayerCommand(controllerInfo, command)) {
            return;
        }
        try {
            // Lets the checked RemoteException be caught here.
            if (false) {
                throw (RemoteException) null;
            }
            next.run(controllerInfo);
            return;
        } catch (RemoteException e) {
            // Logs under the legacy-stub tag, naming the controller, and then returns normally.
            MediaLog.logError(e, "MediaSessionLegacyStub", "Exception in " + controllerInfo);
            return;
        }
    }
}

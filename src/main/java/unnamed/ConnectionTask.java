/*
 * Runs one queued request for a session: it looks up the controller behind the binder, drops the
 * request if that controller is unknown or inactive, then checks permission either for the command
 * or, when no command is given, for the char code. A refusal is answered with a SessionResult of
 * code -4; only an allowed request reaches the listener's onRequest.
 */
package unnamed;

import android.os.IBinder;

public final class ConnectionTask implements Runnable {
    public final IBinder binder;
    public final ServiceHost service;
    public final CommandId packet;
    public final SessionImpl callback;
    public final int requestId;
    /**
     * Holds the int argument narrowed to char, so only its low 16 bits survive; it is checked only
     * when packet is null.
     */
    public final char charArg;
    public final ResultSource listener;

    public ConnectionTask(ServiceHost service, IBinder binder, CommandId packet, SessionImpl callback, int requestId, int charArg, ResultSource listener) {
        this.service = service;
        this.binder = binder;
        this.packet = packet;
        this.callback = callback;
        this.requestId = requestId;
        this.charArg = (char) charArg;
        this.listener = listener;
    }

    @Override public final void run() {
        ControllerRegistry manager = this.service.manager;
        ControllerInfo controller = manager.findController(this.binder);
        // An unknown or inactive controller gets no reply at all, not even the -4 result.
        if (controller == null || !manager.isActive(controller)) {
            return;
        }
        CommandId packet = this.packet;
        SessionImpl callback = this.callback;
        int requestId = this.requestId;

        if (packet != null) {
            if (!manager.isCommandAllowed(controller, packet)) {
                ServiceHost.sendResult(callback, controller, requestId, new SessionResult(-4));
                return;
            }
        } else {
            char charArg = this.charArg;
            if (!manager.isCharAllowed(controller, charArg)) {
                ServiceHost.sendResult(callback, controller, requestId, new SessionResult(-4));
                return;
            }
        }

        ResultSource listener = this.listener;
        listener.onRequest(callback, controller, requestId);
    }
}

/*
 * Bridges connections from legacy media browsers into a session service. connect records the
 * caller, asks the session's application handler whether to accept the controller and, if it is
 * accepted, asks for a browser root. It blocks on a latch for each answer. currentConnection on
 * the shared service is set for the duration of connect and cleared before the result is returned,
 * and getCallingInfo reads it. onCreate has to run first, because connect uses impl on API 28 and
 * above.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Messenger;
import android.service.media.MediaBrowserService;

import androidx.media3.session.legacy.MediaSessionCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class LegacyMediaBrowserStub implements BrowserServiceImpl {

    public final LegacyBrowserService service;
    public final ArrayList<Bundle> pendingExtras;
    public BrowserServiceDelegate impl;
    public Messenger clientMessenger;

    public LegacyMediaBrowserStub(LegacyBrowserService mediaSessionServiceImpl) {
        this.service = mediaSessionServiceImpl;
        this.pendingExtras = new ArrayList<>();
    }

    @Override
    public ControllerCallback getCallingInfo() {
        // Outside connect, currentConnection is null, so the illegal-state helper is called and
        // null is returned if that helper returns.
        ConnectionRecord ci = this.service.currentConnection;
        if (ci != null) {
            return ci.controller;
        }
        CoroutineErrors.illegalState(
                "This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods");
        return null;
    }

    public final RootResult connect(String packageName, int uid, Bundle rootHints) {
        Bundle hints = rootHints;
        // The caller's process id is read only on API 28 and above; otherwise it is -1.
        int callingPid = Build.VERSION.SDK_INT >= 28 ? ((MediaBrowserService) this.impl)
                .getCurrentBrowserInfo().getPid() : -1;
        Bundle extras = null;
        LegacyBrowserService service = this.service;
        // A nonzero extra_client_version marks a versioned client. For such a client the key is
        // removed from the hints, a messenger on the service handler is created, and reply extras
        // are built that carry the messenger's binder.
        if (rootHints != null && rootHints.getInt("extra_client_version", 0) != 0) {
            rootHints.remove("extra_client_version");
            ServiceHandler handler = service.handler;
            this.clientMessenger = new Messenger(handler);
            extras = CommonHelpers.intBundle(2, "extra_service_version");
            extras.putBinder("extra_messenger", this.clientMessenger.getBinder());
            MediaSessionCompat.Token sessionToken = service.sessionToken;
            // If there is no session token yet, the extras are queued in pendingExtras instead of
            // receiving the session binder. A token without an extra binder stores a null binder.
            if (sessionToken != null) {
                IInterface extraBinder = sessionToken.getExtraBinder();
                extras.putBinder("extra_session_binder",
                        extraBinder == null ? null : extraBinder.asBinder());
            } else {
                this.pendingExtras.add(extras);
            }
            rootHints.remove("extra_calling_pid");
        }
        ConnectionRecord ci = new ConnectionRecord(service, packageName, callingPid, uid, null);
        service.currentConnection = ci;
        SessionImpl session = service.sessionImpl;
        ControllerCallback controller = service.getCurrentController();
        // Only the connection info receives Bundle.EMPTY; the root request below still gets
        // rootHints, which may be null.
        if (rootHints == null) {
            hints = Bundle.EMPTY;
        }
        boolean isTrusted = service.controllerManager.isTrusted(controller);
        LegacyControllerCallback callback = new LegacyControllerCallback(service, controller);
        CommandGroup defaultCommands = CommandDefaults.EMPTY;
        hints.getInt("androidx.media.utils.MediaBrowserCompat.extras.CUSTOM_BROWSER_ACTION_LIMIT", 0);
        ConnectionInfo info = new ConnectionInfo(controller, 0, 0, isTrusted, callback, hints);
        AtomicReference connectResult = new AtomicReference<>();
        Latch connectLatch = new Latch();
        // postOrRun hands the task to the application handler, and the calling thread then waits
        // on connectLatch for the accept decision.
        HandlerUtils.postOrRun(session.applicationHandler,
                new ConnectTask(service, info, connectResult, connectLatch, (byte) 13));
        RootResult accepted = null;
        try {
            connectLatch.await();
            ConnectionResult connection = (ConnectionResult) connectResult.get();
            // A null or rejected result leaves accepted null. In that case no root is requested
            // and connect returns null. An accepted connection gets a second task posted to the
            // same handler.
            if (connection != null && connection.isAccepted) {
                HandlerUtils.postOrRun(session.applicationHandler,
                        new ConnectTask(service, controller, info, connection, (byte) 14));
                accepted = RootResults.ACCEPTED;
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is logged and handled like a rejection.
            Logs.logError(e, "MSSLegacyStub", "Couldn't get a result from onConnect");
        }
        RootResult result = null;
        if (accepted != null) {
            AtomicReference rootResult = new AtomicReference<>();
            Latch rootLatch = new Latch();
            ControllerCallback currentController = service.getCurrentController();
            // The root is requested for the controller that is current at this point, and the
            // result is awaited on a second latch.
            service.runOnHandler(new GetRootTask(service, currentController, rootHints, rootResult, rootLatch,
                    (byte) 1));
            try {
                rootLatch.await();
                result = (RootResult) rootResult.get();
            } catch (InterruptedException e) {
                Logs.logError(e, "MLSLegacyStub", "Couldn't get a result from onGetRoot");
            }
        }
        // Cleared once both requests have finished and before the reply is built, so
        // getCallingInfo fails again after connect.
        service.currentConnection = null;
        if (result != null) {
            if (this.clientMessenger != null) {
                // The record is kept in service.connections only when clientMessenger is set,
                // which happens for versioned clients.
                service.connections.add(ci);
            }
            Bundle outRootHints = result.extras;
            if (extras != null) {
                if (outRootHints != null) {
                    // On duplicate keys, the root's extras overwrite the service extras. For
                    // example, both bundles having key k means the root's value for k is the one
                    // returned.
                    extras.putAll(outRootHints);
                }
                outRootHints = extras;
            }
            return new RootResult(result.rootId, outRootHints);
        }
        return null;
    }

    @Override
    public void onCreate() {
        // impl is set before the delegate's own onCreate runs, and connect relies on impl being
        // present.
        BrowserServiceDelegate implCompat = new BrowserServiceDelegate(this, this.service);
        this.impl = implCompat;
        implCompat.onCreate();
    }
}

/*
 * Runs one of two listener tasks against a task source and reports the outcome through a
 * completion sink. Kind 0 (type 3) carries an action bundle: running it fires the session's
 * register call and records the bundle in the source's listener map under the session's key. Kind
 * 1 (type 4) carries a listener key: running it removes that map entry and fires the unregister
 * call, or completes with false when there is no entry. The feature queries read the same session
 * data, looking it up through the map for kind 1.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class FeatureApiTask extends BaseApiTask {
    /**
     * Success arrives through the register or unregister call, or through setResult(FALSE);
     * failure arrives through the failWith methods.
     */
    public final CompletionSink completionSource;
    /**
     * 0 means register and 1 means unregister, and each typed constructor sets it together with
     * payload. The int-only constructor leaves kind at 0 and payload null.
     */
    public byte kind;
    public Object payload;

    public FeatureApiTask(int type, CompletionSink taskCompletionSource) {
        super(type);
        this.completionSource = taskCompletionSource;
    }

    public FeatureApiTask(ActionBundle dispatcher, CompletionSink taskCompletionSource) {
        this(3, taskCompletionSource);
        this.kind = 0;
        this.payload = dispatcher;
    }

    public FeatureApiTask(ListenerKey listenerKey, CompletionSink taskCompletionSource) {
        this(4, taskCompletionSource);
        this.kind = 1;
        this.payload = listenerKey;
    }

    private final void onListenerChanged(ConnectionContext listenerKey, boolean added) {
    }

    private final void onListenerRemoved(ConnectionContext listenerKey, boolean removed) {
    }

    @Override
    public final Feature[] getRequiredFeatures(TaskSource taskSource) {
        Object obj = this.payload;
        byte b = this.kind;
        Feature[] features;
        switch (b) {
            case 0:
                features = ((ActionBundle) obj).session.features;
                break;
            default:
                ListenerKey listenerKey = (ListenerKey) obj;
                // For kind 1 the session is found through the entry still registered under the
                // key, so a key that is already removed gives null features.
                ActionBundle entry = (ActionBundle) taskSource.listeners.get(listenerKey);
                features = entry == null ? null : entry.session.features;
                break;
        }
        return features;
    }

    @Override
    public final boolean isOptionalFeature(TaskSource taskSource) {
        Object obj = this.payload;
        byte b = this.kind;
        boolean z;
        switch (b) {
            case 0:
                z = ((ActionBundle) obj).session.optionalFeature;
                break;
            default:
                ListenerKey listenerKey = (ListenerKey) obj;
                ActionBundle entry = (ActionBundle) taskSource.listeners.get(listenerKey);
                z = entry != null && entry.session.optionalFeature;
                break;
        }
        return z;
    }

    @Override
    public final int getMinimumVersion(TaskSource taskSource) {
        Object obj = this.payload;
        byte b = this.kind;
        // -1 is what a kind-1 task reports when its key has no registered entry.
        int version = -1;
        switch (b) {
            case 0:
                version = ((ActionBundle) obj).session.minimumVersion;
                break;
            default:
                ListenerKey listenerKey = (ListenerKey) obj;
                ActionBundle entry = (ActionBundle) taskSource.listeners.get(listenerKey);
                if(entry != null) {
                    version = (int) entry.session.minimumVersion;
                }
                break;
        }
        return version;
    }

    @Override
    public final void failWithStatus(Status status) {
        ApiException exception = new ApiException(status);
        this.completionSource.setException(exception);
    }

    @Override
    public final void failWithException(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onFeatureStatusChanged(ConnectionContext listenerKey, boolean availability) {
        byte b = this.kind;
    }

    @Override
    public final void invokeSafely(TaskSource taskSource) throws DeadObjectException {
        // DeadObjectException is a subclass of RemoteException, so its catch must come first. That
        // exception fails the sink and is rethrown so the caller sees the dead connection. Other
        // remote failures only fail the sink, and runtime exceptions are passed to it unchanged.
        try {
            executeTask(taskSource);
        } catch (DeadObjectException e) {
            failWithStatus(BaseApiTask.toStatus(e));
            throw e;
        } catch (RuntimeException e) {
            failWithException(e);
        } catch (RemoteException e) {
            failWithStatus(BaseApiTask.toStatus(e));
        }
    }

    public final void executeTask(TaskSource taskSource) {
        Object obj = this.payload;
        byte b = this.kind;
        switch (b) {
            case 0: {
                ActionBundle entry = (ActionBundle) obj;
                SessionState2 registration = entry.session;
                ApiClient client = taskSource.client;
                CompletionSink completionSource = this.completionSource;
                ((FeatureConnectionOptions) registration).owner.registerCall.accept(client, completionSource);
                ListenerKey listenerKey = registration.listenerHolder.listenerKey;
                // Only sessions that have a key are tracked, so only those can later be
                // unregistered by key.
                if (listenerKey != null) {
                    taskSource.listeners.put(listenerKey, entry);
                }
                break;
            }
            default: {
                // The entry is removed before the unregister call, so a second unregister with the
                // same key completes with false.
                ActionBundle entry = (ActionBundle) taskSource.listeners.remove((ListenerKey) obj);
                CompletionSink completionSource = this.completionSource;
                if(entry != null) {
                    ApiClient client = taskSource.client;
                    UnregisterOptions dispatcher = (UnregisterOptions) entry.dispatcher;
                    dispatcher.owner.unregisterCall.accept(client, completionSource);
                    // Clearing the key marks the session as no longer registered.
                    entry.session.listenerHolder.listenerKey = null;
                } else {
                    completionSource.setResult(Boolean.FALSE);
                }
                break;
            }
        }
    }
}

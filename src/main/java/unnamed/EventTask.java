/*
 * One task object serves several call sites, and each reads the untyped target as a different
 * type. The analytics methods expect an AnalyticsCore. trackEvent records the last event as a URI
 * plus a timestamp in persisted storage. hasLastSent and isExpired read that timestamp back.
 * accept expects a ConfigMessage5 and sends it through a binder transaction, while dispatchTo
 * expects a ListenerEvent. Building the task with the wrong target type makes the matching method
 * throw ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

public final class EventTask implements BinderTask, NotifierTask {
    public final Object target;

    public EventTask(Object target) {
        this.target = target;
    }

    /**
     * source is ignored; only the event is kept as the target.
     */
    public EventTask(ListenerSource source, ListenerEvent target) {
        this.target = target;
    }

    public void trackEvent(String name, Bundle bundle) {
        AnalyticsCore core = (AnalyticsCore) this.target;
        Scheduler scheduler = core.scheduler;
        AnalyticsCore.checkScheduler(scheduler);
        // Checked before the disabled flag, so calling from the wrong thread fails even when
        // tracking is off.
        scheduler.checkOnWorkerThread();
        if (core.isDisabled()) {
            return;
        }
        // Encode the bundle as the query of a URI whose path is the event name.
        String uri;
        // An empty bundle leaves uri null, so the method returns without touching the stored URI
        // or timestamp.
        if (bundle.isEmpty()) {
            uri = null;
        } else {
            Uri.Builder builder = new Uri.Builder();
            builder.path(name);
            for (String key : bundle.keySet()) {
                // For example, name "open" with the bundle {a="1"} builds "open?a=1", because no
                // scheme or authority is set.
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            uri = builder.build().toString();
        }

        if (TextUtils.isEmpty(uri)) {
            return;
        }
        PersistedState state = core.storage;
        AnalyticsCore.checkStorage(state);
        state.eventUri.store(uri);
        LongPreference eventTime = state.eventTime;
        core.clock.getClass();
        // The timestamp is written after the URI, and that write is what makes hasLastSent become
        // true.
        eventTime.set(System.currentTimeMillis());
    }

    @Override
    public void accept(Object obj, Object obj2) {
        CompletionSource taskCompletionSource = (CompletionSource) obj2;
        ServiceClient client = (ServiceClient) obj;
        int version = ClientConstants.VERSION;
        ResultListener listener = new ResultListener(taskCompletionSource);
        ServiceProxy proxy = (ServiceProxy) client.getService();
        ConfigMessage5 config = (ConfigMessage5) target;
        byte[] data = config.toByteArray();
        Parcel parcel = proxy.obtainParcel();
        // The listener binder is written before the config bytes, so the receiving side has to
        // read them in that order.
        ParcelWriter.writeBinder(parcel, listener);
        parcel.writeByteArray(data);
        // Uses transaction code 31.
        proxy.transact(31, parcel);
    }

    public boolean isExpired() {
        if (hasLastSent()) {
            AnalyticsCore core = (AnalyticsCore) this.target;
            core.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            PersistedState state = core.storage;
            AnalyticsCore.checkStorage(state);
            // For example, a stored time of 1000 and a current time of 5000 against an expiry of
            // 3000 gives 4000 > 3000, which is expired. An elapsed time exactly equal to the
            // expiry is not expired.
            if (currentTimeMillis - state.eventTime.get() > core.config.getLong(null, ConfigKeys.EVENT_EXPIRY)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLastSent() {
        AnalyticsCore core = (AnalyticsCore) this.target;
        PersistedState state = core.storage;
        AnalyticsCore.checkStorage(state);
        // A zero or negative stored time counts as never sent, which is why isExpired returns
        // false before anything is tracked.
        return state.eventTime.get() > 0;
    }

    @Override
    public void dispatchTo(Object util) {
        EventReceiver sink = (EventReceiver) util;
        ListenerEvent caught = (ListenerEvent) target;
        sink.deliver(caught);
    }
}

/*
 * Registration component that keeps the Airship config options, a preference store and an event
 * dispatcher. At construction it builds its own coroutine scope from the default dispatcher
 * context plus a new context element. Calling init copies the enabled flag from the config options
 * and only then registers this instance's timed-task listener with the dispatcher, so the listener
 * gets no events before init runs.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

public final class AirshipClipboardManager extends BaseRegistration {

    /**
     * Thirty seconds, expressed in the duration converter's units.
     */
    public static final long DEFAULT_INTERVAL = DurationConverter.toDuration(30, DurationUnit.SECONDS);

    public final AirshipConfigOptions airshipOptions;
    public final PreferenceStore dataStore;
    public final EventDispatcher dispatcher;
    public final CoroutineScope3 scope;

    public ClipboardManager clipboardManager;
    public boolean enabled;
    public long[] timestamps;
    public int index;

    public final TimedTask listener = new TimedTask(this, (byte) 1);

    public AirshipClipboardManager(
            Context context,
            AirshipConfigOptions airshipOptions,
            PreferenceStore dataStore,
            ChannelProvider channel,
            EventDispatcher dispatcher) {
        super(context, channel);
        this.airshipOptions = airshipOptions;
        this.dataStore = dataStore;
        this.dispatcher = dispatcher;
        this.timestamps = new long[6];
        CoroutineContext context2 = CoroutineDispatchers.DEFAULT_CONTEXT;
        CoroutineContext context3 = HttpUtils.plus(context2, EffectHandler.newContextElement());
        this.scope = StringResolver.createScope(context3);
    }

    @Override
    public final void init() {
        this.enabled = airshipOptions.t;
        this.dispatcher.addListener(this.listener);
    }

}

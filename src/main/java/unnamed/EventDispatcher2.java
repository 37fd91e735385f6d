/*
 * Forwards two callbacks to the base handler's dispatch: config-loaded events are wrapped in a
 * kind-21 CallbackAction, and failure events in a kind-27 EventAction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

import java.util.Set;

public final class EventDispatcher2 extends AbstractEventHandler
    implements ConfigListener {

    public EventDispatcher2(Set dispatchers) {
        super(dispatchers);
    }

    @Override
    public final void onConfigLoaded(zzcbv event) {
        dispatch(new CallbackAction((byte) 21, event));
    }

    @Override
    public final void onEventReceived(FailureEvent event) {
        dispatch(new EventAction((byte) 27, event));
    }

}

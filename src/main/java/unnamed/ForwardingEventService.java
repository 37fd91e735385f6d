/*
 * Adapts an EventService to the AbstractEventService type by passing each call, with its arguments
 * unchanged, to the held delegate and returning the delegate's result as is. No state is kept
 * beyond the delegate reference, so ordering, threading and null handling all come from the
 * delegate. A null delegate makes every method throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Forwards every call to the wrapped service. */
public final class ForwardingEventService extends AbstractEventService {
    /**
     * Set once in the constructor and never reassigned. Every overridden method reads it.
     */
    public final EventService delegate;

    /**
     * No check is made here, so a null delegate only surfaces on the first forwarded call.
     */
    public ForwardingEventService(EventService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String first, Bundle bundle, String second) {
        this.delegate.logEvent(first, bundle, second);
    }

    @Override
    public final void setUserProperties(Bundle bundle) {
        this.delegate.setUserProperties(bundle);
    }

    @Override
    public final void clearConditionalProperties(String value) {
        this.delegate.clearConditionalProperties(value);
    }

    @Override
    public final int getMaxUserProperties(String value) {
        return this.delegate.getMaxUserProperties(value);
    }

    @Override
    public final Map getUserProperties(String first, String second, boolean flag) {
        // Callers get exactly the map the delegate returns, with no copy made here, so its
        // mutability is the delegate's.
        return this.delegate.getUserProperties(first, second, flag);
    }

    @Override
    public final void logEventInternal(String first, Bundle bundle, String second) {
        this.delegate.logEventInternal(first, bundle, second);
    }

    @Override
    public final List getConditionalUserProperties(String first, String second) {
        // The list is likewise returned as the delegate produced it.
        return this.delegate.getConditionalUserProperties(first, second);
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final long generateEventId() {
        // Ids come only from the delegate, because this wrapper keeps no counter of its own.
        return this.delegate.generateEventId();
    }

    @Override
    public final void setMeasurementEnabled(String value) {
        this.delegate.setMeasurementEnabled(value);
    }
}

/*
 * Collects one value for a tracked view: the constructor fixes the view's tracking id, and collect
 * later passes that id to a reflected static method and writes the returned long into the
 * builder's message.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class ViewVisibilityEntry extends BaseCollector {
    public final TrackedView source;
    public long sourceId;

    public ViewVisibilityEntry(SignalContext signalContext, MessageBuilder3 messageBuilder, int itemId, TrackedView source) {
        super(signalContext, "", "", messageBuilder, itemId, 53, (byte) 1);
        this.source = source;
        if (source != null) {
            long sourceId = source.trackingState;
            // States of -2 and below are rechecked: a cleared or absent view reference changes the
            // state to -3.
            if (sourceId <= -2) {
                // A view that is no longer referenced is marked with -3.
                Reference reference = source.viewReference;
                if ((reference != null ? (View) reference.get() : null) == null) {
                    source.trackingState = -3;
                }
            }
            // The id is fixed here, so later changes to the view's state do not affect collect.
            this.sourceId = source.trackingState;
        }
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        if (this.source != null) {
            MessageBuilder3 messageBuilder3 = (MessageBuilder3) this.builder;
            // The reflected method is static, hence the null receiver; its result is unboxed from
            // Long.
            long currentTimeMillis = ((Long) this.reflectedMethod.invoke(null, Long.valueOf(this.sourceId))).longValue();
            // The builder's message is copied once before the first write so that a shared message
            // is not mutated.
            if (messageBuilder3.needsCopy) {
                messageBuilder3.copyOnWrite();
                messageBuilder3.needsCopy = false;
            }
            SignalProto.setValue((SignalProto) messageBuilder3.message, currentTimeMillis);
        }
    }
}

/*
 * Base media source that combines child sources under caller-chosen ids. addSource gives each
 * child a forwarding listener for media and DRM events on this aggregator's handler. It then
 * prepares the child with this aggregator's transfer listener and player identity. Enable,
 * disable, error checks and release are then passed to every child together with its own caller.
 * Subclasses implement onSourceEvent and may override three adjust hooks, which by default return
 * their input unchanged.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SourceAggregator extends MediaSourceBase {
    public Handler handler;
    public final HashMap sources = new HashMap<>();

    public final void addSource(Object id, MediaSourceBase source) {
        HashMap hashMap = this.sources;
        // Each id may be added once; a duplicate fails the argument check before anything is
        // stored or registered.
        FlowKt2.checkArgument(!hashMap.containsKey(id));
        SourceCaller caller = new SourceCaller(this, id);
        ForwardingEventListener listener = new ForwardingEventListener(this, id);
        hashMap.put(id, new ChildSource(source, caller, listener));
        Handler handler = this.handler;
        // handler, transferListener and playerId are all null-checked in this method, so addSource
        // only works once these fields are set.
        handler.getClass();
        source.getClass();
        CopyOnWriteArrayList eventListeners = (CopyOnWriteArrayList) source.eventDispatcher.listeners;
        EventListenerEntry entry = new EventListenerEntry();
        entry.handler = handler;
        entry.listener = listener;
        // The same ForwardingEventListener is registered with the media event dispatcher and,
        // below, the DRM dispatcher, each delivering on this aggregator's handler.
        eventListeners.add(entry);
        Handler handler2 = this.handler;
        handler2.getClass();
        CopyOnWriteArrayList drmListeners = source.drmEventDispatcher.listeners;
        HandlerHolder handlerHolder = new HandlerHolder();
        handlerHolder.handler = handler2;
        handlerHolder.listener = listener;
        drmListeners.add(handlerHolder);
        DataTransferListener transferListener = this.transferListener;
        transferListener.getClass();
        PlayerIdentity playerIdentity = this.playerId;
        playerIdentity.getClass();
        source.prepare(caller, transferListener, playerIdentity);
        // When this aggregator has no enabled callers, the newly prepared child is disabled at
        // once to match.
        if (enabledCallers.isEmpty()) {
            source.disable(caller);
        }
    }

    /**
     * Subclasses override this and the next two hooks to remap an index, a period id or a time
     * offset.
     */
    public int adjustIndex(int position, Object innerId) {
        return position;
    }

    public PeriodId adjustFormat(Object id, PeriodId format) {
        return format;
    }

    public long adjustOffset(Object id, long dataOffsetMs) {
        return dataOffsetMs;
    }

    public abstract void onSourceEvent(Object id, MediaSourceBase source, SourceTimeline timeline);

    @Override // unnamed.MediaSourceBase
    public void maybeThrowSourceError() {
        for (ChildSource childSource : (Collection<ChildSource>) sources.values()) {
            childSource.source.maybeThrowSourceError();
        }
    }

    @Override // unnamed.MediaSourceBase
    public final void disableInternal() {
        for (ChildSource childSource : (Collection<ChildSource>) sources.values()) {
            childSource.source.disable(childSource.caller);
        }
    }

    @Override // unnamed.MediaSourceBase
    public final void enableInternal() {
        for (ChildSource childSource : (Collection<ChildSource>) sources.values()) {
            childSource.source.enable(childSource.caller);
        }
    }

    @Override // unnamed.MediaSourceBase
    public void releaseInternal() {
        HashMap hashMap = this.sources;
        for (ChildSource childSource : (Collection<ChildSource>) hashMap.values()) {
            MediaSourceBase source = childSource.source;
            ForwardingEventListener listener = childSource.listener;
            // Each child is released with the caller it was prepared with, and then its forwarding
            // listener is removed from both dispatchers.
            source.release(childSource.caller);
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);
        }
        // Clearing the map lets the same ids be added again after release.
        hashMap.clear();
    }
}

/*
 * Queues play log events and pushes each to the API as a separate request. sendEvent adds an event
 * to a timestamp-ordered pending set and drains it at once. When a request fails with a network
 * error, the result observer puts the event into the failed set. That set is merged into the
 * pending set on the next sendEvent, so retries happen only when a new event arrives. All sending
 * runs under the dispatcher's lock, since sendPendingEvents is reached only from the synchronized
 * sendEvent.
 */
package de.calteto.android.service.playlog;

import android.util.Log;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Response;
import de.calteto.android.util.PrimitivesUtils;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observer;

public class PlayLogDispatcher {
    private static final String TAG = PlayLogDispatcher.class.getSimpleName();
    private final String mPlayerType;
    /**
     * Ordered by timestamp through TimeStampComparator, so an event whose timestamp equals one
     * already queued compares equal and is not added.
     */
    public final Set<PlayLogEvent> mPendingEvents;
    /**
     * Holds events whose request failed with a network error; result observers add to it, and it
     * is merged back under its own monitor.
     */
    public final Set<PlayLogEvent> mFailedEvents;
    /**
     * Static, so getSessionUuid returns the id given to the most recently constructed dispatcher.
     */
    private static String mSessionUuid;
    private final RadioDeApi mApi;
    private final String mOsType;
    public static String getSessionUuid() {
        return mSessionUuid;
    }

    @Inject
    public PlayLogDispatcher(final RadioDeApi api, String playerType, String osType, String sessionUuid) {
        mApi = api;
        mPlayerType = playerType;
        mOsType = osType;
        mSessionUuid = sessionUuid;
        mPendingEvents = new TreeSet<>(new TimeStampComparator());
        mFailedEvents = new HashSet<>();
    }

    /**
     * Adds the event, then sends everything pending, including earlier network failures. If the
     * heap runs out during sending, both queues are emptied and the error is not rethrown.
     */
    synchronized void sendEvent(PlayLogEvent event) {
        mPendingEvents.add(event);
        try
        {
            sendPendingEvents();

        }
        catch (final java.lang.OutOfMemoryError oom) {
            mPendingEvents.clear();
            mFailedEvents.clear();
        }

    }

    private void sendPendingEvents() {
        // Failed events move back into the pending set before draining, so they are resent in
        // timestamp order alongside the new event.
        synchronized(mFailedEvents) {
            if (!mFailedEvents.isEmpty()) {
                new StringBuilder("Retry failed events size: ").append(mFailedEvents.size());
                mPendingEvents.addAll(mFailedEvents);
                mFailedEvents.clear();
            }
        }
        new StringBuilder("Preparing to send events size: ").append(mPendingEvents.size());
        Iterator<PlayLogEvent> iterator = mPendingEvents.iterator();
        while (iterator.hasNext()) {
            final PlayLogEvent event = iterator.next();
            new StringBuilder("sendPendingEvents() - ").append(event.toString());
            // Removing before sending keeps the pending set out of the observer's reach: a failure
            // reported back lands in mFailedEvents, not in the set being iterated.
            iterator.remove();
            sendEventImpl(event);
        }
    }

    private void sendEventImpl(PlayLogEvent event) {
        // Interrupted events go to a separate endpoint call that also carries the playback time;
        // all other kinds omit it.
        if (event.getEventType() == PlayerEventType.Interrupted) {
            mApi.pushInterruptedPlaylog(event.getStationId(), event.getEventType().getValue(),
                            event.getReconnectCount(), event.getWaitTimeMs(), event.getStreamUrl(),
                            event.getStreamMethod().getValue(), event.getStreamType().getValue(),
                            event.getTimestampMs(),
                            event.getConnectionType().getValue(), event.getBufferTimeSec(),
                            event.getPlaybackTimeMs(), mPlayerType, mOsType, mSessionUuid)
                .subscribe(new PlayLogResultObserver(this, event));
        } else {
            mApi.pushPlaylog(event.getStationId(), event.getEventType().getValue(),
                        event.getReconnectCount(), event.getWaitTimeMs(), event.getStreamUrl(),
                        event.getStreamMethod().getValue(), event.getStreamType().getValue(),
                        event.getTimestampMs(),
                        event.getConnectionType().getValue(), event.getBufferTimeSec(),
                        mPlayerType, mOsType, mSessionUuid)
                .subscribe(new PlayLogResultObserver(this, event));
        }
        new StringBuilder("PlayLog sendEventImpl: playerType:").append(mPlayerType);
    }

    private static class TimeStampComparator implements Comparator<PlayLogEvent> {
        @Override
        public int compare(PlayLogEvent lhs, PlayLogEvent rhs) {
            return PrimitivesUtils.compare(lhs.getTimestampMs(), rhs.getTimestampMs());
        }
    }

    /**
     * Receives the API result for one event. It holds the dispatcher weakly, so an outstanding
     * request does not keep the dispatcher alive; if the dispatcher has been collected, a network
     * failure is dropped.
     */
    private static class PlayLogResultObserver implements Observer<Response> {
        private final PlayLogEvent mSentEvent;
        WeakReference<PlayLogDispatcher> mPlayLogDispacherWeak;

        private PlayLogResultObserver(PlayLogDispatcher dispatcher, PlayLogEvent sentEvent) {
            mSentEvent = sentEvent;
            mPlayLogDispacherWeak = new WeakReference<>(dispatcher);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.w(TAG, "sendPendingEvents() Failed to send play log event");
            // Failures of other kinds, and errors that are not a RetrofitError, are only logged
            // and never retried.
            if (e instanceof RetrofitError) {
                RetrofitError r = (RetrofitError) e;
                // Only network failures are queued for a retry
                if (r.getKind() == RetrofitError.Kind.NETWORK) {
                    Log.w(TAG, "sendPendingEvents()  Failed to send play log event due to NETWORK ERROR");
                    PlayLogDispatcher dispatcher = mPlayLogDispacherWeak.get();
                    if (dispatcher != null){
                        dispatcher.mFailedEvents.add(mSentEvent);
                    }
                }
            }
        }

        @Override
        public void onNext(Response response) {
            new StringBuilder(String.format("IsSuccess:%s\terrorCode:%s",
                                            response.isSuccess(),
                                            response.getErrorCode()
            ));
        }
    }
}

/*
 * Runs one of two session actions, picked by the kind byte fixed at construction; the
 * ControllerDetails argument plays no part in either path. Kind 0 passes the session's controller
 * to the ResultCallback held as payload. Any other kind reads a MediaDescriptionCompat payload and
 * removes the first timeline item whose media ID equals it. Both paths call ensureActive on the
 * session before reading its controller.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.session.legacy.MediaDescriptionCompat;

public final class LegacyStubTask implements LegacyTask {

    public final byte kind;
    public final SessionHandler handler;
    public final Object payload;

    public LegacyStubTask(SessionHandler handler, Object payload, byte kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run(ControllerDetails key) {
        byte kind = this.kind;
        Object payload = this.payload;
        SessionHandler handler = this.handler;
        switch (kind) {
            case 0: {
                ResultCallback callback = (ResultCallback) payload;
                SessionImpl session = handler.sessionImpl;
                session.ensureActive();
                callback.onResult(session.controller);
                return;
            }
            default: {
                String mediaId = ((MediaDescriptionCompat) payload).getMediaId();
                // TextUtils.isEmpty covers both null and "", so either case logs a warning and
                // leaves the queue unchanged.
                if (TextUtils.isEmpty(mediaId)) {
                    CountHelper.logWarning("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                } else {
                    SessionImpl session = handler.sessionImpl;
                    session.ensureActive();
                    ControllerClient controller = session.controller;
                    // 17 is the command that allows reading the timeline
                    if (controller.isCommandAvailable(17)) {
                        MediaTimeline timeline = controller.getCurrentTimeline();
                        // One Window2 is reused for each getWindow call rather than allocating one
                        // per index.
                        Window2 window = new Window2();
                        for (int index = 0; index < timeline.size(); index++) {
                            // Only the first matching index is removed, so a later item with the
                            // same ID stays; if nothing matches, the loop ends and returns without
                            // logging.
                            if (TextUtils.equals(timeline.getWindow(index, window, 0L).mediaItem.mediaId, mediaId)) {
                                controller.removeMediaItem(index);
                                return;
                            }
                        }
                        return;
                    }
                    CountHelper.logWarning("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                }
                return;
            }
        }
    }
}

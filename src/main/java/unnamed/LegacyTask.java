/*
 * Runnable that holds up to four untyped references and an index, then on run casts them by kind
 * into one of three jobs. Kind 0 completes a batch of bitmap requests for queue items on a legacy
 * media controller. Kind 1 sends a string command through a SessionConnector. Any other kind
 * passes a command pair to a session stub's handler. The second constructor fixes kind at 1 and
 * types its fields for that job.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/** Runnable whose work is chosen by {@code kind}. */
public final class LegacyTask implements Runnable {
    /**
     * Selects the branch in run; the meaning of owner, first, second and third changes with it.
     */
    public final byte kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In kind 0 this is the queue position of the first item; in the other kinds it is passed on
     * into the command or dispatch call.
     */
    public final int index;

    public LegacyTask(byte kind, int index, Object owner, Object first, Object second, Object third) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    public LegacyTask(SessionConnector owner, ControllerInfo first, String second, int index, ResultCallback third) {
        kind = 1;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.index = index;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    LegacyMediaController controller = (LegacyMediaController) owner;
                    AtomicInteger counter = (AtomicInteger) first;
                    List items = (List) second;
                    ArrayList futures = (ArrayList) third;
                    // Once every bitmap request has finished, add the items together with their bitmaps.
                    if (counter.incrementAndGet() == items.size() && !controller.released
                            && (((androidx.media3.session.legacy.a) controller.controllerHolder.controllerCompat).a.getFlags() & 4L) != 0L) {
                        // Item i is inserted at index + i, so with index 3 and three items the
                        // positions are 3, 4 and 5. The loop runs over futures by position, so
                        // items must have at least futures.size() entries.
                        for (int i = 0; i < futures.size(); i++) {
                            PendingResult future = (PendingResult) futures.get(i);
                            Bitmap bitmap;
                            // A null future, or one that throws CancellationException or
                            // ExecutionException, yields a null bitmap; the item is still added,
                            // just without a bitmap.
                            if (future != null) {
                                try {
                                    if (false) {
                                        throw (ExecutionException) null;
                                    }
                                    bitmap = (Bitmap) FutureUtils.getDone(future);
                                } catch (CancellationException | ExecutionException e) {
                                    LogUtil.warn("MCImplLegacy", "Failed to get bitmap", e);
                                    bitmap = null;
                                }
                            } else {
                                bitmap = null;
                            }
                            controller.controllerHolder.addQueueItem(
                                    MediaItemConverter.toQueueItem((MediaItem) items.get(i), bitmap), index + i);
                        }
                    }
                    return;
                }
            case 1:
                {
                    SessionConnector connector = (SessionConnector) owner;
                    ControllerInfo controller = (ControllerInfo) first;
                    String value = (String) second;
                    ResultCallback callback = (ResultCallback) third;
                    // With redirection on and a legacy caller, the command goes to the primary
                    // controller instead, and when there is no primary controller the command is
                    // dropped.
                    if (connector.redirectEnabled && connector.isLegacyController(controller)) {
                        controller = connector.getPrimaryController();
                        if (controller == null) {
                            return;
                        }
                    }
                    // index, callback and value are bundled into a PendingCommand for whichever
                    // controller was chosen.
                    connector.dispatch(controller, new PendingCommand(index, callback, value));
                    return;
                }
            default:
                {
                    SessionStub stub = (SessionStub) owner;
                    Pair pair = (Pair) first;
                    CommandArgs args = (CommandArgs) second;
                    // pair.first must be an Integer and pair.second a CommandData; both go to the
                    // stub's handler together with args, result and index.
                    CommandResult result = (CommandResult) third;
                    ((CommandDispatcher) stub.impl.handler).dispatch(
                            (Integer) pair.first, (CommandData) pair.second, args, result, index);
                    return;
                }
        }
    }
}

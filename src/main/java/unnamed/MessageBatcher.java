/*
 * Processes a group of message strings in one of two ways. sendAll either sends each message
 * through the sender, or, when the settings mark the group as track-only, queues a track record
 * for it through the scheduler's writer. resolveAll turns each URL into a pending result,
 * resolving click URLs through the sanitizer when the flag allows. Each result is reported to an
 * indexed callback that refers back to this batcher and runs on the shared executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public final class MessageBatcher {
   public final MessageSettings settings;
   public final SessionInfo session;
   public final MessageSender sender;
   public final TrackScheduler scheduler;
   public final ClickUrlBuilder sanitizer;
   public final SendCallback callback;

   public MessageBatcher(MessageSender sender, TrackScheduler scheduler, MessageSettings settings, SessionInfo session, ClickUrlBuilder sanitizer, SendCallback callback) {
      this.settings = settings;
      this.session = session;
      this.sender = sender;
      this.scheduler = scheduler;
      this.sanitizer = sanitizer;
      this.callback = callback;
   }

   public final void sendAll(ArrayList groupMsg, SendListener listener) {
      // Elements are cast to String as they are read, so a non-string element throws
      // ClassCastException partway through the group.
      for (String msg : (ArrayList<String>) groupMsg) {
         if (!this.settings.trackOnly) {
            SendCallback sendCallback = this.callback;
            MessageType msgType = this.settings.messageType;
            this.sender.send(msg, msgType, sendCallback, listener);
         } else {
            String eventName = this.session.eventName;
            TrackScheduler trackScheduler = this.scheduler;
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is taken per message, so messages in one group can carry different
            // times.
            TrackRequest trackRequest = new TrackRequest(eventName, msg, 2, currentTimeMillis);
            TrackWriter dbWriter = trackScheduler.writer;
            dbWriter.submit(new WriteTrackTask(dbWriter, trackRequest, (byte)3));
         }
      }

   }

   public final void resolveAll(int groupIndex, ArrayList groupMsg) {
      for (String url : (ArrayList<String>) groupMsg) {
         PendingResult future;
         // Only click URLs are resolved, and only while the flag is on; any other URL is wrapped
         // unchanged in an already-completed result.
         if ((Boolean)FlagHolder.instance.flags.get(FlagConstants.CLICK_URL_RESOLUTION) && ClickUrlBuilder.isClickUrl(url)) {
            Random globalSalt = AdsServices.instance.random;
            future = this.sanitizer.resolve(url, globalSalt);
         } else {
            future = FutureHelpers.immediate(url);
         }

         // Every URL in the group gets its own callback carrying the same groupIndex.
         IndexedCallback resultCallback = new IndexedCallback((byte)24, groupIndex, this);
         Scheduler executor = ExecutorHolder.executor;
         future.addListener(new FutureCallbackRunner(future, resultCallback, (byte)0), executor);
      }

   }
}

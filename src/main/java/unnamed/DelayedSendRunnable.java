/*
 * Runnable that reports a DecoderStats snapshot to the player's analytics collector, on behalf of
 * an AudioEventDispatcher whose listener is a PlayerComponentListener. Kind 0 stamps the event
 * with the reading-period event time and sends event id 1007. Any other kind stamps it with the
 * playing period's event time and sends 1013. In both cases the payload is a CountersEvent that
 * carries the kind byte.
 */
package unnamed;

public final class DelayedSendRunnable implements Runnable {
   public final AudioEventDispatcher owner;
   public final DecoderStats callback;
   public final byte kind;

   public DelayedSendRunnable(AudioEventDispatcher owner, DecoderStats callback, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            AudioEventDispatcher dispatcher = this.owner;
            DecoderStats stats = this.callback;
            PlayerComponentListener listener = (PlayerComponentListener)dispatcher.listener;
            String deviceInfo = MathUtils.DEVICE_INFO;
            PlaybackAnalytics analytics = listener.player.analyticsCollector;
            AnalyticsTime eventTime = analytics.readingEventTime();
            analytics.sendEvent(eventTime, 1007, new CountersEvent(eventTime, stats, (byte) 0));
            return;
         }
         default: {
            AudioEventDispatcher dispatcher = this.owner;
            DecoderStats stats = this.callback;
            // Entering and leaving the stats monitor gives a happens-before edge with earlier
            // writers that released the same lock, before the stats are read.
            synchronized(stats) {}
            PlayerComponentListener listener = (PlayerComponentListener)dispatcher.listener;
            String deviceInfo = MathUtils.DEVICE_INFO;
            PlaybackAnalytics analytics = listener.player.analyticsCollector;
            // The event time is built from the period tracker's currently playing period.
            AnalyticsTime eventTime = analytics.eventTimeFor((PeriodId)analytics.periodTracker.playingPeriod);
            analytics.sendEvent(eventTime, 1013, new CountersEvent(eventTime, stats, (byte) 1));
            return;
         }
      }
   }
}

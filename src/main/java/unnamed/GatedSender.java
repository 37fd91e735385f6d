/*
 * Offers SDK events to a channel that is also exposed as a readable flow. An event goes through
 * only when this sender was built enabled and the gate reports event sending as on; otherwise it
 * is dropped.
 */
package unnamed;

public final class GatedSender {
   public final FeatureGate target;
   public final boolean enabled;
    public final FlowCollector2 channel;
    public final ReadableFlow flow;

   public GatedSender(FeatureGate destination, boolean enabled) {
      this.target = destination;
      this.enabled = enabled;
      FlowCollector2 channel = ChannelFactory.create(Integer.MAX_VALUE, 1);
      this.channel = channel;
      ReadableFlow readable = AbstractResult.asFlow(channel);
      this.flow = readable;
   }

   public final void send(SdkEvent o) {
      if (this.enabled && this.target.isEnabled(new FeatureFlag[]{FeatureFlag.EVENT_SENDING})) {
         this.channel.offer(o);
      }
   }
}

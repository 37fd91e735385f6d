/*
 * Base for messages that build MessageBase with 0, and defaultFlags is also 0.
 */
package unnamed;

public abstract class LiteBaseMessage extends MessageBase implements MessageContract {
   public static final int defaultFlags;

   protected LiteBaseMessage() {
      super(0);
   }

   static {
      defaultFlags = 0;
   }
}

/*
 * Builder subclass that hands the given message straight to MessageBuilder.
 */
package unnamed;

public final class MessageAdapter extends MessageBuilder {
  public MessageAdapter(LiteMessage other) {
    super(other);
  }
}

/*
 * Both methods walk the factories array in the same order with the same isSupported test, so
 * messageInfoFor always uses the factory that made isSupported return true.
 */
package unnamed;

/** Composes a set of {@link MessageInfoFactory} instances; the first supporting one is used. */
public final class CompositeMessageInfoFactory implements MessageInfoFactory {
  /**
   * Must be assigned before either method is called; a null array throws NullPointerException, an
   * empty one supports no type.
   */
  public MessageInfoFactory[] factories;

  @Override
  public boolean isSupported(Class<?> messageType) {
    for (MessageInfoFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> messageType) {
    for (MessageInfoFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.messageInfoFor(messageType);
      }
    }
    ThrowHelper.throwUnsupported("No factory is available for message type: " + messageType.getName());
    // Reached only if throwUnsupported returns normally.
    return null;
  }

}

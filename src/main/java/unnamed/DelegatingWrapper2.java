/*
 * A concrete MutableBuilder that only hands its delegate to the superclass constructor and adds no
 * behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper2 extends MutableBuilder {
   public DelegatingWrapper2(BuilderDelegate delegate) {
      super(delegate);
   }
}

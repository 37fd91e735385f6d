/*
 * Immutable holder for a single SourceValue reference, with no behaviour of its own.
 */
package unnamed;

public final class ValueHolder2 {
   public final SourceValue source;

   public ValueHolder2(SourceValue source) {
      this.source = source;
   }
}

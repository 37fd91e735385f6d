/*
 * Callback pair that takes objects through accept and has a separate no-argument finish.
 */
package unnamed;

public interface ItemSink {
   void accept(Object item);

   void finish();
}

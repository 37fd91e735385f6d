/*
 * Abstract base combining NodeBase and the NodeMarker interface, always constructed with a null
 * superclass argument.
 */
package unnamed;

public abstract class AbstractDefaultNode extends NodeBase implements NodeMarker {
   public static final int DEFAULT_FLAG = 0;

   protected AbstractDefaultNode() {
      super(null);
   }
}

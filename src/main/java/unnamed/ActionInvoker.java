/*
 * A callable bound to one receiver, where the kind byte picks the operation. Kind 0 dispatches a
 * DispatchItem through an ItemDispatcher and returns its result. Any other kind registers an
 * ObservedEntry with an ObserverArray and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ActionInvoker extends PipState2 implements Action {
   public final byte kind;

   public ActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            DispatchItem item = (DispatchItem)value;
            // getClass throws NullPointerException when value is null, so a null item fails here
            // before dispatch.
            item.getClass();
            return ((ItemDispatcher)this.receiver).dispatch(item, true);
         default:
            ObservedEntry entry = (ObservedEntry)value;
            ((ObserverArray)this.receiver).register(entry);
            return UnitValue.INSTANCE;
      }
   }
}

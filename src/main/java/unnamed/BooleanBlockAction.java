/*
 * Reports a boolean to a BooleanReceiver: the condition's result, or false whenever inverted is
 * set.
 */
package unnamed;

public final class BooleanBlockAction extends LambdaBase implements Action {
   public final boolean inverted;
   public final ComposeLambda2 condition;

   public BooleanBlockAction(boolean inverted, ComposeLambda2 condition) {
      super(1);
      this.inverted = inverted;
      this.condition = condition;
   }

   @Override
   public final Object invoke(Object receiver) {
      BooleanReceiver target = (BooleanReceiver)receiver;
      boolean value;
      // Because of short-circuit evaluation, the condition is never invoked when inverted is true.
      // In that case false is passed without running it.
      if (!this.inverted && (Boolean)this.condition.invoke()) {
         value = true;
      } else {
         value = false;
      }

      target.accept(value);
      return Unit.a;
   }
}

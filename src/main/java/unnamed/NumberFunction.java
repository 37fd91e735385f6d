/*
 * Named function whose result depends only on the kind byte, ignoring scope and child expressions.
 * Kinds 1 and 2 return the function object itself, kind 3 returns a fresh NumberValue of 0.0, and
 * kind 0 and every other kind return RuntimeValue.UNDEFINED.
 */
package unnamed;

import java.util.List;

public final class NumberFunction extends NamedFunction {
   public final byte kind;

   public NumberFunction(String name, byte kind) {
      super(name);
      this.kind = kind;
   }

   @Override
   public final RuntimeValue evaluate(ExecutionScope scope, List childExpressions) {
      RuntimeValue result = this;
      byte kind = this.kind;
      UndefinedValue undefined = RuntimeValue.UNDEFINED;
      switch (kind) {
         case 0:
            return undefined;
         case 1:
         case 2:
            break;
         case 3:
            result = new NumberValue(0.0);
            break;
         default:
            return undefined;
      }

      return result;
   }
}

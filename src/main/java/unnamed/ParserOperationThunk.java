/*
 * Holds three arguments and an index until invoke, then passes them to a static method named a. A
 * bindingPattern of 0 calls NumberSpanParserOperation.a, and any other value calls
 * StringSetParserOperation.a. The stored objects are cast to the parameter types at call time, so
 * a mismatched argument fails only when invoke runs, with ClassCastException.
 */
package unnamed;

import kotlinx.datetime.internal.format.parser.NumberConsumptionError;
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;
import kotlinx.datetime.internal.format.parser.StringSetParserOperation;

public final class ParserOperationThunk implements LazyInvokable {
   public final byte bindingPattern;
   public final Object first;
   public final Object second;
   public final int index;
   public final Object extra;

   public ParserOperationThunk(byte bindingPattern, int index, Object first, Object second, Object extra) {
      this.bindingPattern = bindingPattern;
      this.first = first;
      this.second = second;
      this.index = index;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      byte bindingPattern = this.bindingPattern;
      Object extra = this.extra;
      int index = this.index;
      Object second = this.second;
      Object first = this.first;
      switch (bindingPattern) {
         case 0:
            return NumberSpanParserOperation.a((String)first, (NumberSpanParserOperation)second, index, (NumberConsumptionError)extra);
         default:
            return StringSetParserOperation.a((StringSetParserOperation)first, (CharSequence)second, index, (IndentState)extra);
      }
   }
}

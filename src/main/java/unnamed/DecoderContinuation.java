/*
 * Suspension frame for ChunkedQueryHelper.decodeText that keeps the resumed result, a label and a
 * CharsetDecoder between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.CharsetDecoder;

public final class DecoderContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public CharsetDecoder decoder;

   public DecoderContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The frame carries the result and the flagged label back into decodeText, and the two
      // leading arguments are passed as null.
      this.label |= Integer.MIN_VALUE;
      return ChunkedQueryHelper.decodeText(null, null, this);
   }
}

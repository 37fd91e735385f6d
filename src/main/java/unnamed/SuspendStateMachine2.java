/*
 * Keeps the locals of a suspended RequestProcessor.process call between resumptions: label tracks
 * the resume point and the other fields hold saved values. invokeSuspend stores the incoming
 * result, sets the high bit of label to mark a resumption, and calls process again with this
 * object.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationBase {

   public int label;
   public RequestState requestState;
   public ServiceFactoryHolder firstHolder;
   public ServiceFactoryHolder secondHolder;
   public String text;
   public long startTime;
   public ServiceFactoryHolder thirdHolder;
   public Object result;
   public final RequestProcessor processor;


   public SuspendStateMachine2(RequestProcessor processor, ContinuationBase continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.processor.process(null, null, null, this);
   }
}

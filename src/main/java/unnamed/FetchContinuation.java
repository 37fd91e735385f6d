/*
 * Suspension frame for owner.fetch. Its fields keep fetch's locals across suspension points. On
 * resume it stores the result, sets the top bit of state and calls fetch again with null
 * arguments, so fetch must recover its progress from this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Set;

public final class FetchContinuation extends ContinuationImpl {
   public EventSource handler;
   public Set keys;
   public SourceContext source;
   public String name;
   public FetchEntry pending;
   public ArrayList items;
   public FetchEntry cursor;
   public int state;
   public Object result;
   public FetchRequest request;
   public final FetchRepository owner;

   public FetchContinuation(FetchRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.state |= 0x80000000;
      return this.owner.fetch(null, null, null, this);
   }
}

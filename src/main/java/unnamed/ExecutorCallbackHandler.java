/*
 * Dispatcher that runs the consumer's callback task on the supplied executor and ignores the
 * context. Clearing a listener does nothing here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public class ExecutorCallbackHandler implements ServiceConnectionDispatcher {
   @Override
   public void clearListener(ResultConsumer consumer) {
   }

   public ExecutorCallbackHandler() {
   }

   @Override
   public void notifyOnExecutor(Context context, Executor executor, ResultConsumer consumer) {
      executor.execute(new CallbackTask((byte)3, consumer));
   }
}

/*
 * Sends a text message through a socket client as a suspending call built on ClientCalls.execute.
 */
package unnamed;

public final class MessageSender {
   public final SocketClient client;
   public final MessageBuffer buffer;

   public MessageSender(SocketClient client) {
      this.client = client;
      this.buffer = new MessageBuffer((byte)25);
   }

   public final Object send(String msg, SuspendContinuation continuation) {
      SendAction action = new SendAction(msg, (byte)8);
      Object result = ClientCalls.execute(continuation, this.client, false, true, action);
      // Passes the suspension marker back so the caller's coroutine resumes later; otherwise the
      // call has completed.
      if (result == SuspendMarker.COROUTINE_SUSPENDED) {
         return result;
      }
      return KotlinUnit.INSTANCE;
   }
}

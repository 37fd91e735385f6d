/*
 * Mutation facade over a RequestRouter target. Each setter calls ensureMutable before changing
 * anything, then applies a built request, a built response or a mode to the router.
 */
package unnamed;

public final class RequestDispatcher extends BaseRequestHandler {
   public RequestDispatcher(MessageReader reader) {
      super(reader);
   }

   public final void setRequest(ResultHolder holder) {
      this.ensureMutable();
      // The holder is built at call time, and its result must be a RequestItem or the cast throws.
      RequestRouter.applyRequest((RequestRouter)this.target, (RequestItem)holder.build());
   }

   public final void setResponse(ResponseHolder holder) {
      this.ensureMutable();
      RequestRouter.applyResponse((RequestRouter)this.target, (ResponseItem)holder.build());
   }

   public final void setMode(int mode) {
      this.ensureMutable();
      RequestRouter.applyMode((RequestRouter)this.target, mode);
   }
}

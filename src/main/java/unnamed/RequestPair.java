/*
 * Immutable pair of a TaskTarget and a RequestCallback, both fixed at construction.
 */
package unnamed;

public final class RequestPair {
   public final TaskTarget request;
   public final RequestCallback callback;

   public RequestPair(TaskTarget request, RequestCallback callback) {
      this.request = request;
      this.callback = callback;
   }
}

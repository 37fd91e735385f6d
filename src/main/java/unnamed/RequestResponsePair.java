/*
 * Immutable pair that holds a PlaybackController3 as the request and a ResponseInfo as the
 * response.
 */
package unnamed;

public final class RequestResponsePair {
  public final PlaybackController3 request;
  public final ResponseInfo response;

  public RequestResponsePair(PlaybackController3 request, ResponseInfo response) {
    this.request = request;
    this.response = response;
  }
}

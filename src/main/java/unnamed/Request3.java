/*
 * Immutable request description holding url, method, auth, body, headers and a redirect flag, with
 * value-based equality, hashing and toString. The mask constructor may swap the body for null and
 * the headers for EmptyMapHolder.INSTANCE, then delegates to the full constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class Request3 {
  public final Uri url;
  public final String method;
  public final RequestAuth auth;
  public final RequestBody body;
  public final Map headers;
  public final boolean followRedirects;

  // Bit 0x8 of defaultsMask selects no body, bit 0x10 empty headers; redirects are always followed.
  public Request3(Uri url, String method, RequestAuth auth, RequestBody body, Map headers, int defaultsMask) {
    // For example, mask 0x18 replaces both body and headers, while mask 0 or 0x4 keeps both passed
    // values, because only bits 0x8 and 0x10 are tested.
    this(url, method, auth, (defaultsMask & 8) != 0 ? null : body,
        (defaultsMask & 0x10) != 0 ? EmptyMapHolder.INSTANCE : headers, true);
  }

  public Request3(Uri url, String method, RequestAuth auth, RequestBody body, Map headers, boolean followRedirects) {
    this.url = url;
    this.method = method;
    this.auth = auth;
    this.body = body;
    this.headers = headers;
    this.followRedirects = followRedirects;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Request3)) return false;
    Request3 request = (Request3) other;
    // Every field takes part, so two requests that differ only in followRedirects are not equal.
    return Equality.areEqual(url, request.url) && Equality.areEqual(method, request.method)
        && Equality.areEqual(auth, request.auth) && Equality.areEqual(body, request.body)
        && Equality.areEqual(headers, request.headers) && followRedirects == request.followRedirects;
  }

  @Override
  public final int hashCode() {
    // A null url, auth or body contributes 0. method and headers are folded in through the
    // HashUtil helpers, each step multiplying by 31, and followRedirects is added last.
    int i = HashUtil.combineString((url == null ? 0 : url.hashCode()) * 31, 31, method);
    i = (i + (auth == null ? 0 : auth.hashCode())) * 31;
    i = (i + (body != null ? body.hashCode() : 0)) * 31;
    i = HashUtil.combineObject(headers, i, 31);
    return Boolean.hashCode(followRedirects) + i;
  }

  @Override
  public final String toString() {
    return "Request(url=" + url + ", method=" + method + ", auth=" + auth + ", body=" + body + ", headers=" + headers
        + ", followRedirects=" + followRedirects + ")";
  }
}

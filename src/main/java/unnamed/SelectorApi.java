/*
 * Ktorfit endpoints for two GET requests against a caller-supplied base path, each sending a
 * cookie and a transaction id, and each returning a Flow2.
 */
package unnamed;

import de.jensklingenberg.ktorfit.http.GET;
import de.jensklingenberg.ktorfit.http.Header;
import de.jensklingenberg.ktorfit.http.Headers;
import de.jensklingenberg.ktorfit.http.Path;
import de.jensklingenberg.ktorfit.http.Query;

public interface SelectorApi {
    /**
     * With encoded = true the url value is put into the path as given, without escaping, so it may
     * hold slashes.
     */
    @GET("{url}/data")
    Flow2 fetchData(@Path(encoded = true, value = "url") String url, @Header("Cookie") String cookie, @Query("att.AuthorizationStatus") String authorizationStatus, @Query("transactionId") String transactionId);

    /**
     * The content-type header is fixed here, while the cookie and query values come in per call.
     */
    @Headers({"Content-Type:application/json; utf-8"})
    @GET("{url}/mno-selector")
    Flow2 fetchMnoSelector(@Path(encoded = true, value = "url") String url, @Header("Cookie") String cookie, @Query("d") String d, @Query("c") String c, @Query("x-cryptip") String cryptIp, @Query("transactionId") String transactionId);
}

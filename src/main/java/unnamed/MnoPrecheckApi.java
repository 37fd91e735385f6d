/*
 * Declares a Ktorfit GET call that sends a transaction id and an x-cryptip header. The caller
 * supplies the base URL for each call.
 */
package unnamed;

import de.jensklingenberg.ktorfit.http.GET;
import de.jensklingenberg.ktorfit.http.Header;
import de.jensklingenberg.ktorfit.http.Headers;
import de.jensklingenberg.ktorfit.http.Path;
import de.jensklingenberg.ktorfit.http.Query;

public interface MnoPrecheckApi {
    /**
     * encoded = true inserts url without escaping. A value of "a/b" therefore yields the path
     * "a/b/mno-precheck" with transactionId as a query parameter.
     */
    @GET("{url}/mno-precheck")
    @Headers({"Content-Type:application/json; utf-8"})
    uw3 precheck(@Path(encoded = true, value = "url") String url, @Header("x-cryptip") String cryptIpHeader, @Query("transactionId") String transactionId);
}

/*
 * Configures an HttpRequestBuilder as a GET to the mno-selector endpoint. It adds device, client,
 * optional cryptip and transaction id query parameters, then a Cookie header and a JSON
 * Content-Type header. It returns Unit.INSTANCE, as a Kotlin builder lambda expects.
 */
package unnamed;

import io.ktor.http.HttpMethod;

public final class MnoSelectorRequest implements UnaryFunction
{
    public final ApiRequestFactory baseUrlHolder;
    public final String path;
    public final String deviceId;
    public final String clientId;
    public final String cryptip;
    public final String transactionId;
    public final String cookie;

    public MnoSelectorRequest(final ApiRequestFactory baseUrlHolder, final String path, final String deviceId, final String clientId, final String cryptip, final String transactionId, final String cookie)
    {
        this.baseUrlHolder = baseUrlHolder;
        this.path = path;
        this.deviceId = deviceId;
        this.clientId = clientId;
        this.cryptip = cryptip;
        this.transactionId = transactionId;
        this.cookie = cookie;
    }

    @Override
    public final Object invoke(final Object o)
    {
        final HttpRequestBuilder request = (HttpRequestBuilder)o;
        // Fails with NullPointerException on a null request before any field is touched.
        request.getClass();
        final HttpMethod method = HttpMethod.b;
        request.method = Preconditions2.methodOf("GET");
        // The URL is plain concatenation with no separator handling. A base URL ending in "/api"
        // with path "/v2" yields ".../api/v2/mno-selector".
        UrlBuilderKt.takeFrom(request.url, this.baseUrlHolder.baseUrl + this.path + "/mno-selector");
        // Device and client ids are added unconditionally under the short names "d" and "c".
        OnboardingLayout.parameter(request, "d", this.deviceId);
        OnboardingLayout.parameter(request, "c", this.clientId);
        final String cryptip = this.cryptip;
        // Only cryptip is optional: it is omitted when null. The transaction id and cookie are
        // added whatever their value.
        if(cryptip != null)
        {
            OnboardingLayout.parameter(request, "x-cryptip", cryptip);
        }
        OnboardingLayout.parameter(request, "transactionId", this.transactionId);
        request.headers.append("Cookie", this.cookie);
        request.headers.append("Content-Type", "application/json; utf-8");
        return Unit.INSTANCE;
    }
}

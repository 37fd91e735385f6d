/*
 * Interceptor step that requires the subject to be a client call, runs its response through the
 * client's response pipeline, stores the result back and continues with the call.
 */
package unnamed

internal class HttpClientCallCheck(private val client: RequestClient) {
    suspend operator fun invoke(pipeline: InterceptorContext, subject: Any) {
        if (subject !is ClientCall) {
            error("Error: HttpClientCall expected, but found $subject(${subject::class}).")
        }

        val response = client.responsePipeline.execute(
            Unit,
            subject.response
        ) as ClientResponse

        subject.response = response

        pipeline.proceedWith(subject)
    }
}

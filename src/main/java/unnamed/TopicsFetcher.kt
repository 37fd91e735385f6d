/*
 * Gets ad topics from the platform TopicsManager. The request is mapped to a GetTopicsRequest, the
 * coroutine suspends until the manager's callback answers, and the response is mapped to a
 * ScreenState. Subclasses can replace either mapping through the two open methods.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(
    val topicsManager: TopicsManager
) : MeasurementApi() {

    override suspend fun fetchTopicsSuspend(request: TopicsRequest): ScreenState {
        val topicsRequest = toGetTopicsRequest(request)
        // Suspends until ResultCallback4 resumes the continuation. CallbackExecutor(3) is the
        // executor on which the platform delivers that callback.
        val topicsResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topicsRequest,
                CallbackExecutor(3),
                ResultCallback4(continuation)
            )
        }
        return toTopicsResult(topicsResponse)
    }

    open fun toGetTopicsRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestMapper.convert(request)
    }

    open fun toTopicsResult(topicsResponse: GetTopicsResponse): ScreenState {
        return TopicUtils.convert(topicsResponse)
    }
}

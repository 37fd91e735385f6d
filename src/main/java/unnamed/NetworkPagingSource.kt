package unnamed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.google.gson.JsonSyntaxException
import de.calteto.android.base.exceptions.RepositoryException
import de.calteto.android.data.remote.ApiContainerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

abstract class NetworkPagingSource(networkPolicy: CoroutineContextHolder) : BaseRepository() {

    val networkPolicy: CoroutineContextHolder = networkPolicy

    companion object {
        @JvmStatic
        @OptIn(ExperimentalPagingApi::class)
        fun <Key : Any, Value : Any> createPagingFlow(
            pagingSourceFactory: () -> PagingSource<Key, Value>
        ): Flow<PagingData<Value>> {
            // This pager has no remote mediator, so it only pages through whatever the factory's
            // source provides.
            return Pager(
                config = NetworkPagingDefaults.config,
                remoteMediator = null,
                pagingSourceFactory = pagingSourceFactory
            ).flow.flowOn(Dispatchers.IO)
        }

        @JvmStatic
        @OptIn(ExperimentalPagingApi::class)
        fun <Key : Any, Value : Any, Mapped> createNetworkPagingFlow(
            source: NetworkPagingSource,
            query: FlowBuilder2,
            sourceFactory: (FlowBuilder2) -> PagingSource<Key, Value>,
            apiCall: suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>?,
            handler: suspend (Mapped, PagingConfig) -> Unit,
            mapper: (ApiContainerEntity<*>) -> Mapped,
        ): Flow<PagingData<Value>> {
            // The mediator asks the network policy whether a request may go out, and then performs
            // the call through the given source. The paging source is rebuilt from the same query
            // each time the pager invalidates it. A stored page invalidates the source shown at that
            // moment, as a source made while the page was written can miss the database's own notice.
            var shown: PagingSource<Key, Value>? = null
            return Pager(
                config = NetworkPagingDefaults.config,
                remoteMediator = PagingNetworkCall(
                    query,
                    { request -> source.networkPolicy.shouldFetch(request) },
                    { forceNetwork, request ->
                        source.performNetworkCall(forceNetwork, request, apiCall, { mapped: Mapped, page ->
                            handler(mapped, page)
                            shown?.invalidate()
                        }, mapper)
                    },
                ),
                pagingSourceFactory = { sourceFactory(query).also { shown = it } }
            ).flow.flowOn(Dispatchers.IO)
        }
    }

    // Returns whether the end of paging has been reached
    suspend fun <Mapped> performNetworkCall(
        forceNetwork: Boolean,
        request: PagingConfig,
        apiCall: suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>?,
        handler: suspend (Mapped, PagingConfig) -> Unit,
        mapper: (ApiContainerEntity<*>) -> Mapped,
    ): Boolean {
        // The repository state is read once here, and every failure path below reports to this
        // same object.
        val states = repositoryState

        //Check network policy
        if (!forceNetwork && !networkPolicy.shouldFetch(request)) {
            Log2.logger.debug("Network call not allowed, but end of paging may not be reached")
            // Returning false means paging has not ended, so a later request can still load this
            // page once the policy allows it.
            return false
        }

        val response = try {
            apiCall(request) //Network call
        } catch (ioException: IOException) {
            Log2.logger.error(ioException, "IO Exception during network call: [%s]", ioException.message)

            // An IO failure is turned into a repository error state with code 0 and reported as
            // not-ended, so paging can retry.
            states.value = RepositoryException(ioException.message ?: "", 0)

            //Network failure
            return false
        } catch (stateException: IllegalStateException) {
            Log2.logger.error(stateException, "State Exception during network call: [%s]", stateException.message)

            states.value = RepositoryException(stateException.message ?: "", 0)

            //Network failure
            return false
        } catch (jsonException: JsonSyntaxException) {
            Log2.logger.error(jsonException, "Json Exception during network call: [%s]", jsonException.message)

            states.value = RepositoryException(jsonException.message ?: "", 0)

            //Network failure
            return false
        }

        if (response != null) {

            val body: ApiContainerEntity<*>? = response.body()
            val code = response.code()
            if (!response.isSuccessful || body == null) {
                Log2.logger.warn("processApiData: Error in response [%s] for request {%s}", response, request)

                //Error situation: Call failure
                states.value = RepositoryException("Bad response", code)
                // A response that is unsuccessful or has no body does not return a value. The
                // error state is set first, and then the HttpException carries the failure out to
                // the caller.
                throw HttpException(response)
            }

            //Verify sanity of the result
            var valid = true
            val count: Int? = body.count
            // A result with more items than the limit, or one whose offset differs from the
            // requested offset, is treated as corrupt. Its data is dropped and paging stops, so a
            // wrong page is never written.
            if (count != null && count > request.limit) {
                valid = false
            }
            val offset: Int? = body.offset
            if (valid && offset != null && offset != request.offset) {
                valid = false
            }
            if (valid) {
                //Data OK
                Log2.logger.verbose("processApiData: Network refresh result: [%s]", response)

                // Handle the valid result
                return processValidResult(request, body, handler, mapper)
            } else {
                Log2.logger.warn("processApiData: Corrupt response for request {%s}, ignoring result out of caution", request)
                states.value = RepositoryException("Bad response", code)

                //Signal as reached end
                return true
            }
        } else {
            // A null response means no request was made. It is reported as an error with code 0,
            // but paging is not marked as ended.
            Log2.logger.info("processApiData: No request was made for [%s]", request)

            //Signal error state
            states.value = RepositoryException("No response", 0)

            // Network call failure
            return false
        }
    }

    suspend fun <Mapped> processValidResult(
        request: PagingConfig,
        body: ApiContainerEntity<*>,
        handler: suspend (Mapped, PagingConfig) -> Unit,
        mapper: (ApiContainerEntity<*>) -> Mapped,
    ): Boolean {
        //First we estimate if the response is 'valid'
        if (!body.validate()) {
            //Validation says no, check if this request has an offset
            //If yes, then we have reached end of list
            //If no, then we got corrupt / wrong data
            if (request.offset > 0) {
                Log2.logger.debug("API result invalid, probably end of list: response = [%s], request = [%s]", body, request)
                return true
            } else {
                Log2.logger.info("API result invalid: response = [%s], request = [%s]", body, request)
                return false
            }
        } else {
            Log2.logger.verbose("API result valid")
        }

        // The call is recorded only once the body has passed validation. After that, isAllowed can
        // hold back repeat requests. Results that fail validation are never recorded, so their
        // request can be retried.
        networkPolicy.markFetched(request)

        // Map the response
        val result = mapper(body)
        // The handler runs before the end check, so even the final page is stored.
        handler(result, request)

        //Even valid results may show that we have reached the end of scrolling
        val totalCount: Int? = body.totalCount
        // Reaching the end is decided from the total count when the body carries one. For example,
        // with limit 20 and offset 40, a total of 60 means the end has been reached, and a total
        // of 61 means it has not.
        if (totalCount != null) return totalCount <= request.limit + request.offset
        //Without a total count, an empty result marks the end
        return body.isEmpty()
    }
}

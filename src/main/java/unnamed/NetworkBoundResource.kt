package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import de.calteto.android.base.exceptions.RepositoryException
import de.calteto.android.data.remote.ApiEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/**
 * One request of a repository that the database answers and the API refreshes: [data] follows
 * the database (loadFromDatabase) and holds HighlightSuccess with its value, ConfigLoading while
 * nothing is there yet and the API call runs, ConfigUnavailable when neither gave data. The API
 * call (loadRemoteApiData) runs on the IO dispatcher of the owner's scope when the owner's network
 * policy allows it (or shouldForceFetch), and a valid result is converted and saved to the database,
 * which then updates [data].
 */
abstract class NetworkBoundResource(
    @JvmField val owner: BaseRepository,
    @JvmField val repoData: FlowBuilder2,
) {
    @JvmField
    val data = ObservableData<HighlightResult<Any?>>()

    @Volatile
    private var localValue: Any? = null

    /**
     * Set once a refresh ended without new data: a database without a value then means the data
     * can't be had.
     */
    @Volatile
    private var remoteFailed = false

    @Volatile
    private var saved = false

    /** Set while the API call of [execute] runs. */
    @Volatile
    private var fetching = false

    /** Set when [publish] held a database value back as ConfigLoading while the API call ran. */
    @Volatile
    private var heldBack = false

    /**
     * The database's answer to this request; by default nothing.
     */
    open fun loadFromDatabase(): LiveData<*> = MutableLiveData<Any?>()

    /**
     * Maps the database's value before it is handed out (e.g. cut to the request's limit).
     */
    open fun mapLocalResult(value: Any?): Any? = value

    /**
     * Whether this database value (e.g. an empty list) only means that the API has not delivered
     * yet: while the API call runs it is handed out as ConfigLoading, afterwards as it is. By default
     * every value counts at once.
     */
    open fun waitsForRemote(value: Any?): Boolean = false

    /**
     * The API call for one page; null when this request has no API call.
     */
    @Throws(IOException::class)
    open fun loadRemoteApiData(request: PagingConfig): Response<*>? = null

    open fun isRemoteResultValid(data: Any?): Boolean = (data as? ApiEntity)?.validate() ?: (data != null)

    open fun convertRemoteResult(data: Any?): Any? = data

    open fun saveRemoteResult(data: Any?, request: PagingConfig) {
    }

    /**
     * Whether the API is asked even when the network policy would hold the call back.
     */
    open fun shouldForceFetch(): Boolean = false

    /**
     * Starts following the database into [data] and refreshes from the API; call on the main thread.
     */
    fun start() {
        fetching = true
        data.value = ConfigLoading
        data.addSource(loadFromDatabase()) { value ->
            localValue = value
            publish()
        }
        execute()
    }

    /**
     * Refreshes the request's first page from the API in the background, without following the
     * database.
     */
    fun execute() {
        fetching = true
        owner.scope.launch(Dispatchers.IO) {
            saved = false
            refresh(PagingConfig(repoData, repoData.limit ?: PAGE_SIZE, 0))
            fetching = false
            // A saved result reaches [data] through the database; otherwise nothing new comes.
            if (!saved) {
                remoteFailed = true
                if (localValue == null) data.postValue(ConfigUnavailable)
            }
            // A value held back while the call ran is handed out now when nothing new was saved (a
            // saved result comes through the database).
            if (!saved && (heldBack || localValue.let { it != null && waitsForRemote(it) })) {
                withContext(Dispatchers.Main) { if (heldBack) publish() }
            }
        }
    }

    private fun publish() {
        val value = localValue
        heldBack = value != null && fetching && waitsForRemote(value)
        data.value = when {
            heldBack -> ConfigLoading
            value != null -> HighlightSuccess(mapLocalResult(value))
            remoteFailed -> ConfigUnavailable
            else -> ConfigLoading
        }
    }

    /**
     * Runs one API call and saves its result; returns whether the request ended without error
     * (also when the policy held the call back).
     */
    suspend fun refresh(request: PagingConfig): Boolean {
        val policy = (owner as? NetworkPagingSource)?.networkPolicy
        if (!shouldForceFetch()) {
            if (!request.dependency.hasApiInterest()) return true
            if (policy != null && !policy.shouldFetch(request)) return true
        }
        val pendingKey = CoroutineContextHolder.keyOf(request)
        // A page whose call is already running is not asked for twice.
        if (policy != null && policy.pending.put(pendingKey, true) == true) return true
        try {
            val response = try {
                loadRemoteApiData(request)
            } catch (e: IOException) {
                return onNetworkError(e)
            } catch (e: IllegalStateException) {
                return onNetworkError(e)
            } catch (e: JsonSyntaxException) {
                return onNetworkError(e)
            }
            if (response == null) {
                Log2.logger.info("processApiData No request was made for [%s]", request)
                owner.repositoryState.value = RepositoryException("No response", 0)
                return false
            }
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Log2.logger.warn("processApiData Unknown error in API response, bad ResponseData [%s] ", response)
                owner.repositoryState.value = RepositoryException("Bad response", response.code())
                return false
            }
            if (!isRemoteResultValid(body)) {
                Log2.logger.info("API result invalid: response = [%s], request = [%s]", body, request)
                owner.repositoryState.value = RepositoryException("Invalid data", 0)
                return false
            }
            policy?.markFetched(request)
            saveRemoteResult(convertRemoteResult(body), request)
            saved = true
            return true
        } finally {
            policy?.pending?.put(pendingKey, false)
        }
    }

    private fun onNetworkError(e: Exception): Boolean {
        Log2.logger.error(e, "Exception during network call: [%s]", e.message)
        owner.repositoryState.value = RepositoryException(e.message ?: "", 0)
        return false
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}

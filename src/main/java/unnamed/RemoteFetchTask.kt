/*
 * Runs a network-bound load whose behaviour is chosen by the kind byte: 0 reads one episode by
 * slug, 1 episodes for a set of IDs, 2 podcasts for a set of IDs, and 4 a user by token. Each
 * override branches on kind to pick the repository it casts source to, the remote request, the
 * mapping from API entities to models, the local write and the LiveData query. Kinds not matched
 * explicitly fall through to the superclass in loadRemoteApiData, shouldForceFetch and
 * isRemoteResultValid, to no write in saveRemoteResult, and to the user branch in
 * convertRemoteResult and loadFromDatabase. The three fields never change after construction.
 */
package unnamed

import android.text.TextUtils
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.PlayableTagsWrapper
import de.calteto.android.base.models.User
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.ApiEntity
import de.calteto.android.data.remote.api.CoreApi
import de.calteto.android.data.remote.media.EpisodeApiEntity
import de.calteto.android.data.remote.media.EpisodeApiWrapper
import de.calteto.android.data.remote.media.PlayableApiEntity
import de.calteto.android.data.remote.user.UserApiEntity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import retrofit2.Response as ApiCall
import java.util.concurrent.Callable

class RemoteFetchTask : NetworkBoundResource
{
    // Explicit branches exist for 0, 1, 2 and 4. A value that matches none of them gets the else
    // or super behaviour of each method.
    val kind: Byte
    val source: BaseRepository
    // The expected type depends on kind: PlayableIdentifier for 0, a Set of IDs for 1, a HashSet
    // for 2 and a String token for 4. A mismatch fails with a ClassCastException at the cast.
    val payload: Any?

    constructor(
        source: BaseRepository,
        payload: Any?,
        mapper: FlowBuilder2,
        kind: Byte,
        ) : super(source, mapper)
    {
        this.kind = kind
        this.source = source
        this.payload = payload
    }

    // This constructor fixes kind at 2 and takes the podcast IDs as a HashSet.
    constructor(
        source: BaseNowPlaying,
        mapper: FlowBuilder2,
        payload: HashSet<*>,
        ) : super(source, mapper)
    {
        kind = 2
        this.source = source
        this.payload = payload
    }

    override fun loadRemoteApiData(fetchInstruction: PagingConfig): ApiCall<*>?
    {
        val kind = kind
        val payload = payload
        val source: BaseRepository = source
        when (kind.toInt()) {
            1 -> {
                val remoteDataSource = (source as EpisodeRefreshRunner).remoteSource
                val ids = payload as Set<*>
                val api: CoreApi = remoteDataSource.api
                // very long ID lists are requested in several chunks
                if (ids.joinToString(",").length >= 7500) {
                    // Example: 250 IDs whose joined form reaches 7500 characters are split into
                    // chunks of 100, 100 and 50, giving three sequential requests.
                    val listChunked = ids.chunked(100) as Iterable<List<*>>
                    val resolvedEpisodes: MutableList<EpisodeApiEntity> = ArrayList()
                    var resp: ApiCall<*>? = null
                    for (chunk in listChunked) {
                        val idChunk = chunk.joinToString(",")
                        // execute() is a blocking Retrofit call, so this method must run off the
                        // main thread.
                        val chunkResponse: ApiCall<*> = api.getEpisodeById(idChunk).execute()
                        resp = chunkResponse
                        val body = chunkResponse.body() as ApiContainerEntity<*>?
                        val entity: ApiEntity? = body
                        val chunkResult =
                            if (!chunkResponse.raw().isSuccessful || entity == null || !entity.validate()) null else body
                        if (chunkResult != null) {
                            resolvedEpisodes.addAll(chunkResult.validatedElements as List<EpisodeApiEntity>)
                            continue
                        }
                        throw java.io.IOException(listOf(
                            "API call(",
                            idChunk,
                            ") failed: ",
                            chunkResponse,
                        ).joinToString(""))
                    }
                    // totalCount is the number of merged episodes across all chunks, not a count
                    // reported by the server.
                    val wrapper = EpisodeApiWrapper(totalCount = resolvedEpisodes.size, episodes = resolvedEpisodes)
                    // The synthetic success response reuses the raw response of the last chunk.
                    // resp is non-null here because a joined string of at least 7500 characters
                    // means at least one chunk ran.
                    return ApiCall.success(wrapper, resp!!.raw())
                }
                return api.getEpisodeById(ids.joinToString(",")).execute()
            }
            2 -> {
                Log2.logger.debug("fetchPodcastsFull loadRemoteApiData with apiData = %s", fetchInstruction)
                val remoteDataSource = (source as BaseNowPlaying).remoteSource
                // IDs are joined with commas in HashSet iteration order, which is not defined.
                val ids = TextUtils.join(",", payload as HashSet<*>)
                return remoteDataSource.getDetails(ids, PlayableType.PODCAST)
            }
            4 -> {
                val remoteDataSource = (source as RemoteRepository)
                val token = payload as String
                // The token is sent as the string "Bearer " followed by the token, in a
                // synchronous call.
                return remoteDataSource.userApi.getUser("Bearer $token").execute()
            }
        }
        // Kind 0 has no request of its own and goes to the superclass here.
        return super.loadRemoteApiData(fetchInstruction)
    }

    override fun convertRemoteResult(data: Any?): Any?
    {
        return when (kind.toInt()) {
            0 -> {
                data as EpisodeApiEntity
                // Kind 0 throws after the cast, because no API request exists for it to convert.
                throw IllegalStateException("Latest episode fetch has no API request")
            }
            1 -> {
                val wrapper = data as EpisodeApiWrapper
                EpisodeMapper.toEpisodes(wrapper.validatedElements)
            }
            2 -> {
                val entities = data as List<*>
                val list = ArrayList<PlayableTagsWrapper>()
                // Null entities and entities the mapper turns into null are skipped, so the result
                // can be shorter than the input list.
                for (entity in entities as Iterable<PlayableApiEntity?>) {
                    val wrapper: PlayableTagsWrapper? = if (entity == null) {
                        null
                    } else {
                        PlayableMapper.toPodcastWrapper(entity, true)
                    }
                    if (wrapper != null) {
                        list.add(wrapper)
                    }
                }
                list
            }
            else -> {
                // Handles kind 4 and any other kind not listed above.
                val entity = data as UserApiEntity
                entity.toModel()
            }
        }
    }

    override fun saveRemoteResult(data: Any?, fetchInstruction: PagingConfig)
    {
        val kind = kind
        val source: BaseRepository = source
        when (kind.toInt()) {
            1 -> {
                // The list is put into a one-element array to fill the %s argument of the vararg
                // log call.
                val args = arrayOfNulls<Any>(1)
                val params = data as List<*>
                args[0] = params
                Log2.logger.debug(
                    "getEpisodeFullResource saveRemoteResult with data = [%s]",
                    *args,
                )
                val localDataSource = (source as EpisodeRefreshRunner).repository
                // runBlocking blocks the calling thread until the suspending save has finished.
                kotlinx.coroutines.runBlocking {
                    localDataSource.saveEpisodeDataList(params)
                }
            }
            2 -> {
                (source as BaseNowPlaying).repository.savePlayables(data as List<*>, PlayableType.PODCAST)
            }
            4 -> {
                val user = data as User
                // ContinuationLambda kind 19's body: the user is stored through the local data source.
                kotlinx.coroutines.runBlocking {
                    (source as RemoteRepository).localDataSource.saveUser(user)
                }
            }
        }
    }

    // Kind 1: episodes not stored yet wait for the API call (an empty list is no answer yet).
    override fun waitsForRemote(value: Any?): Boolean = kind.toInt() == 1 && (value as List<*>).isEmpty()

    // Kind 4 always fetches the user again, whatever the superclass would decide.
    override fun shouldForceFetch(): Boolean
    {
        return when (kind.toInt()) {
            4 -> {
                true
            }
            else -> super.shouldForceFetch()
        }
    }

    override fun isRemoteResultValid(data: Any?): Boolean
    {
        return when (kind.toInt()) {
            4 -> {
                // A null body throws a NullPointerException here instead of returning false.
                val userEntity = data as UserApiEntity?
                userEntity!!.validate()
            }
            else -> super.isRemoteResultValid(data)
        }
    }

    override fun loadFromDatabase(): LiveData<*>
    {
        val kind = kind
        val payload = payload
        val source: BaseRepository = source
        return when (kind.toInt()) {
            0 -> {
                val localDataSource = (source as EpisodeRefreshRunner).repository
                val slug = (payload as PlayableIdentifier).slug
                val episodeDao = localDataSource.database.getStationDao()
                // Room re-runs the query inside a transaction (the true argument) whenever any of
                // the five listed tables changes. The result is the first matching episode, or
                // null if none matches.
                episodeDao.db.invalidationTracker
                    .createLiveData(
                        arrayOf(
                            "EpisodeUserData",
                            "EpisodeExternalData",
                            "EpisodeBookmarkUserData",
                            "EpisodeRecentUserData",
                            "EpisodeCoreData",
                        ),
                        true,
                        Callable { episodeDao.findEpisodes("SELECT * FROM EpisodeCoreData WHERE id = ?", listOf(slug)).firstOrNull() },
                    )
            }
            1 -> {
                val localDataSource = (source as EpisodeRefreshRunner).repository
                val dbIds = payload as Set<*>
                val episodeDao = localDataSource.database.getStationDao()
                val builder = StringBuilder()
                builder.append("SELECT * FROM EpisodeCoreData WHERE id IN (")
                // Appends one "?" per ID, separated by commas. For example, 3 IDs give "IN
                // (?,?,?)", bound to dbIds in the query below.
                androidx.room.util.appendPlaceholders(builder, dbIds.size)
                val inList = builder.append(")").toString()
                episodeDao.db.invalidationTracker
                    .createLiveData(
                        arrayOf(
                            "EpisodeUserData",
                            "EpisodeExternalData",
                            "EpisodeBookmarkUserData",
                            "EpisodeRecentUserData",
                            "EpisodeCoreData",
                        ),
                        true,
                        Callable { episodeDao.findEpisodes(inList, dbIds) },
                    )
            }
            2 -> {
                val collection = payload as HashSet<*>
                @Suppress("UNCHECKED_CAST")
                (source as BaseNowPlaying).repository.observePodcastsByIds(collection as Collection<String>).asLiveData()
            }
            else -> {
                val dao = (source as RemoteRepository).localDataSource
                // The user row as the data source observes it (Room flow over the User table).
                dao.observeUser().asLiveData()
            }
        }
    }
}

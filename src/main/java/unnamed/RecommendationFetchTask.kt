/*
 * Fetches the recommendations of one playable type through four hooks. loadRemoteApiData calls the
 * API synchronously. convertRemoteResult turns the answer into a Recommendation model tagged with
 * that type. saveRemoteResult hands the model to the repository through CollectBlock.
 * loadFromDatabase gives LiveData that runs the query again whenever the "Recommendation" table
 * changes.
 */
package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Recommendation
import de.calteto.android.data.remote.api.CoreApi
import de.calteto.android.data.remote.media.RecommendationApiEntity
import androidx.lifecycle.LiveData
import retrofit2.Response as ApiCall

/**
 * The recommendations of one playable type: RemoteFetchTask's former kind 3, cut out of it
 * unchanged. Nothing creates it, and its database side (recommendationDao, CollectBlock,
 * RecommendationQuery) exists nowhere in the main version: it stays out of the build.
 */
class RecommendationFetchTask(
    val source: BaseNowPlaying,
    val payload: PlayableType,
    mapper: FlowBuilder2,
) : NetworkBoundResource(source, mapper)
{
    override fun loadRemoteApiData(fetchInstruction: PagingConfig): ApiCall<*>?
    {
        run {
            run {
                val remoteDataSource = (source as BaseNowPlaying).remoteSource
                val type = payload as PlayableType
                val apiService: CoreApi = remoteDataSource.api
                // Only STATION picks the station endpoint; every other type gets podcast
                // recommendations. execute() blocks the calling thread until the answer arrives.
                return if (type === PlayableType.STATION) {
                    apiService.getStationRecommendations().execute()
                } else {
                    apiService.getPodcastRecommendations().execute()
                }
            }
        }
    }

    override fun convertRemoteResult(data: Any?): Any?
    {
        return run {
            run {
                val entity = data as RecommendationApiEntity
                // The entity's type is replaced by payload before conversion, so the model carries
                // the requested type whatever the server sent.
                entity.copy(type = payload as PlayableType).toModel()
            }
        }
    }

    override fun saveRemoteResult(data: Any?, fetchInstruction: PagingConfig)
    {
        run {
            run {
                val recommendation = data as Recommendation
                // runBlocking makes the save synchronous: this hook returns only after
                // CollectBlock has finished with the recommendation.
                CoroutineBlocking.runBlocking(
                    CollectBlock(
                        (source as BaseNowPlaying).repository,
                        recommendation,
                        null,
                        8.toByte(),
                    ),
                )
            }
        }
    }

    override fun loadFromDatabase(): LiveData<*>
    {
        return run {
            run {
                val localDataSource = (source as BaseNowPlaying).repository
                val type = payload as PlayableType
                val dao = localDataSource.database.recommendationDao()
                // The query is bound to the same playable type as the fetch, so stored rows of
                // other types don't show.
                dao.database.invalidationTracker().createLiveData(
                    arrayOf("Recommendation"),
                    false,
                    RecommendationQuery(dao, type, 24.toByte()),
                )
            }
        }
    }
}

/*
 * Loads one page of search results for paging. Every kind first saves the query as a search term
 * with the page size. Kind 0 then searches episodes, kind 1 searches podcasts, and any other kind
 * searches stations through the remote source.
 */
package unnamed

import de.calteto.android.data.remote.ApiContainerEntity
import kotlin.time.DurationUnit
import retrofit2.Response

class SearchDataSourceLoader(val dataSource: SearchRepository,
val kind: Byte)
: suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>? {

  override suspend fun invoke(apiData: PagingConfig): Response<out ApiContainerEntity<*>>? {
    if (kind.toInt() == 0) {
      // Assumes the dependency is a SearchDependency; any other type makes the cast throw.
      dataSource.repository.saveSearchTerm((apiData.dependency as SearchDependency).query, dataSource.pageSize)
      return dataSource.remoteSource.searchEpisodes(apiData)
    }
    if (kind.toInt() == 1) {
      Log2.logger.verbose("searchPodcasts loadRemoteApiData with apiData = [%s]", apiData)
      dataSource.repository.saveSearchTerm((apiData.dependency as SearchDependency).query, dataSource.pageSize)
      val f = dataSource.remoteSource
      
      val searchTerm = apiData.dependency as SearchDependency
      // The duration filter is sent as whole seconds, or null when it is unset.
      val maxDurationSeconds: Long? = searchTerm.duration?.toLong(DurationUnit.SECONDS)
      val limit = apiData.limit
      f.checkMaxValue(limit)
      val offset = apiData.offset
      // A negative offset is sent as 0, so -5 becomes 0; other offsets pass unchanged.
      return f.api.searchPodcasts(searchTerm.query, searchTerm.filter, maxDurationSeconds, limit, if (offset < 0) 0 else offset).execute()
    }
    else {
      Log2.logger.verbose("searchStations loadRemoteApiData with apiData = [%s]", apiData)
      dataSource.repository.saveSearchTerm((apiData.dependency as SearchDependency).query, dataSource.pageSize)
      
      return dataSource.remoteSource.searchStations(apiData)
    }
  }
}

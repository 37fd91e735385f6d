package unnamed

import kotlin.time.DurationUnit

class SearchDataSourceLoader(val dataSource: SearchDataSource,
val kind: Byte)
: suspend (ApiData) -> Any? {

  override suspend fun invoke(apiData: ApiData): Any? {
    if (kind.toInt() == 0) {
      // Every kind runs the preload with the source's page size before it searches.
      dataSource.preloader.preload(apiData, dataSource.pageSize)
      return dataSource.repository.search(apiData)
    }
    if (kind.toInt() == 1) {
      dza.a.k("searchPodcasts loadRemoteApiData with apiData = [%s]", apiData)
      dataSource.preloader.preload(apiData, dataSource.pageSize)
      val f = dataSource.repository
      
      val searchTerm = apiData.params as PodcastSearchParams
      val maxDurationSeconds: Long? = searchTerm.maxDuration?.toLong(DurationUnit.SECONDS)
      val limit = apiData.limit
      // The limit is checked before the request is sent.
      SearchRepository.checkLimit(limit)
      val offset = apiData.offset
      // A negative offset is clamped to 0, so paging always starts at the first result or later.
      return f.api.searchPodcasts(searchTerm.query, searchTerm.filter, maxDurationSeconds, limit, if (offset < 0) 0 else offset).result()
    }
    else {
      dza.a.k("searchStations loadRemoteApiData with apiData = [%s]", apiData)
      dataSource.preloader.preload(apiData, dataSource.pageSize)
      
      return dataSource.repository.searchStations(apiData)
    }
  }
}

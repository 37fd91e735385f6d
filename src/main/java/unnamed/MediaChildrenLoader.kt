package unnamed

import androidx.media3.common.MediaItem
import de.calteto.android.player.media.MediaService
import kotlinx.coroutines.CoroutineScope

class MediaChildrenLoader private constructor(val kind: Byte,
val service: MediaService,
val parentId: String,
val callback: gg6)
: suspend (CoroutineScope) -> Any? {

  /**
   * The argument order picks the mode: service first gives kind 1 (loadItems), parentId first
   * gives kind 0 (loadChildren with logging).
   */
  constructor(service: MediaService, parentId: String, callback: gg6) : this(1, service, parentId, callback)

  constructor(parentId: String, service: MediaService, callback: gg6) : this(0, service, parentId, callback)

  override suspend fun invoke(scope: CoroutineScope): Any? {
    if (kind.toInt() == 0) {
      dza.a.k("onGetChildren with: parentId = [%s]", parentId)
      // Only this path logs both the request and a formatted view of each result item.
      val result: List<MediaItem> = service.browseNodeFetcher.loadChildren(parentId)
      dza.a.k("onGetChildren result = %s", result.map {
          MediaItemFormatter.describe(it)
        })
      return ax5.c(result, callback)
    }
    else {
      val result: List<MediaItem> = service.browseNodeFetcher.loadItems(parentId)
      return ax5.c(result, callback)
    }
  }
}

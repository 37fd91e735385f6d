/*
 * Coroutine body for media library browsing. It fetches items for parentId from the service's
 * browseNodeFetcher and completes the given SettableFuture with an item-list LibraryResult. The
 * two public constructors differ only in argument order, which selects kind. (parentId, service,
 * callback) gives kind 0, which loads children with debug logging. (service, parentId, callback)
 * gives kind 1, which loads items without logging.
 */
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import de.calteto.android.player.media.MediaService
import kotlinx.coroutines.CoroutineScope

class MediaChildrenLoader private constructor(val kind: Byte,
val service: MediaService,
val parentId: String,
val callback: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>)
: suspend (CoroutineScope) -> Any? {

  constructor(service: MediaService, parentId: String, callback: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>) : this(1, service, parentId, callback)

  constructor(parentId: String, service: MediaService, callback: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>) : this(0, service, parentId, callback)

  override suspend fun invoke(scope: CoroutineScope): Any? {
    if (kind.toInt() == 0) {
      Log2.logger.debug("onGetChildren with: parentId = [%s]", parentId)
      val result: List<MediaItem> = service.browseNodeFetcher.loadChildren(parentId)
      Log2.logger.debug("onGetChildren result = %s", result.map {
          MediaItemUtils.describe(it)
        })
      // Returns the Boolean from set, which is false if the future was already completed.
      return callback.set(LibraryResult.ofItemList(result, null))
    }
    else {
      val result: List<MediaItem> = service.browseNodeFetcher.loadItems(parentId)
      return callback.set(LibraryResult.ofItemList(result, null))
    }
  }
}

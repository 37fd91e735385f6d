/*
 * Two suspending entry points. preloadAssets builds a cached-asset set in the conversation's cache
 * directory, loads the assets in a child scope, logs the elapsed time, and reports cancellation as
 * a failure. startSession sets the session state before running the session.
 */
package unnamed

import com.urbanairship.UALog
import com.urbanairship.android.layout.assets.DefaultAirshipCachedAssets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.preloadAssets(
  msg: Message,
  conversation: String,
  assets: List<*>
): Result<DefaultAirshipCachedAssets> {
  val assetCache = msg.assetCache as AssetCache
  val startTime = System.currentTimeMillis()
  val directory = (assetCache as FileAssetCache).fileFor(conversation)
  val cachedAssets = DefaultAirshipCachedAssets(directory, assetCache)
  // coroutineScope suspends until the task and all its children finish, so endTime covers the
  // whole load.
  coroutineScope(AssetPreloadTask(assets, cachedAssets, msg, conversation, null))
  val endTime = System.currentTimeMillis()
  UALog.d(null, PreloadTimeMessage(conversation, assets, endTime, startTime))
  // the calling scope may have been cancelled while the assets were loading
  return if (isActive) Result.success(cachedAssets) else Result.failure(CancellationException())
}

suspend fun SessionScope.startSession(
  session: Session,
  owner: SessionOwner,
  key: SessionKey,
  value: Long,
  listener: SessionListener
) {
  // The state is assigned before run, so the update and callbacks start from it.
  session.state = owner.stateFor(key, value)
  session.run(SessionUpdate(owner, session, listener, this), SessionCallbacks(owner, session, key, 6.toByte()))
}

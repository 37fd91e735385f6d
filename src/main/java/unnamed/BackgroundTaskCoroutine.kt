/*
 * Three suspend extensions for start-up and background work. observeAppState runs a one-time init
 * guarded by the initialized flag. The init emits an init event and, when the provider reports an
 * app update, writes the current version and build fields into the app state. It then suspends
 * while it collects the combined app, settings and session state. clearExpiredId5Response clears
 * the response store only for a cached response at or past the maximum age, and
 * runPointerInputHandler runs the node's handler with the node as receiver.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Emits the app init event once, refreshes the stored version info and then
 * collects the combined app state.
 */
suspend fun AppStateManager.observeAppState() {
    // The flag is set before the emit, so any later call skips the init block and goes straight to
    // collecting.
    if (!initialized) {
        initialized = true
        appEvents.emit(AppEvent(AppEventType.APP_INIT))
        if (appInfoProvider.checkAppUpdated()) {
            // update applies the lambda to the current value with compare-and-set and retries if
            // the value changed in between, so the package lookups may run more than once.
            appState.update { current ->
                val codeContext: Context = appInfoProvider.context
                val codeInfo: PackageInfo? =
                    codeContext.packageManager.getPackageInfo(codeContext.packageName, 0)
                // A missing PackageInfo is stored as the string "-1".
                val versionCode =
                    (if (codeInfo != null) PackageInfoUtils.versionCodeOf(codeInfo) else -1L).toString()
                val nameContext: Context = appInfoProvider.context
                val nameInfo: PackageInfo? =
                    nameContext.packageManager.getPackageInfo(nameContext.packageName, 0)
                // An empty or missing version name ends up as null in the state.
                val versionName = nameInfo?.versionName ?: ""
                current.copy(
                    versionCode = versionCode,
                    versionName = if (versionName.isEmpty()) null else versionName,
                    buildFlavor = appInfoProvider.buildFlavor,
                    buildType = appInfoProvider.buildType
                )
            }
        }
    }
    // combine emits only after every source has emitted once, then on each emission of any source;
    // collect does not return while these flows keep running.
    combine(
        FlowMapper(appState, 4),
        FlowMapper(settingsRepository.settings, 5),
        CombinedStateTransform(sessionRepository.sessionState, 0)
    ).collect(AppStateCollector(2, this))
}

/**
 * Clears the cached ID5 response once it is older than the allowed age.
 */
suspend fun Id5Repository.clearExpiredId5Response() {
    val response = getCachedResponse()
    if (response == null) {
        Logger.instance.debug("ID5 response is not cached or still valid, no cleanup needed")
        return
    }
    val cachedAt = response.cachedAt
    val clock = TimeSources.system
    // The check is strict, so an age exactly equal to MAX_AGE counts as expired and is cleared.
    if (clock.now() - cachedAt < Id5CacheConfig.MAX_AGE) {
        Logger.instance.debug("ID5 response is not cached or still valid, no cleanup needed")
        return
    }
    val logger = Logger.instance
    logger.debug("Cached ID5 response is too old (age: %s), clearing it", clock.now() - cachedAt)
    responseStore.clear()
}

/**
 * Runs the pointer input handler of this node with the node as its scope.
 */
suspend fun PointerInputNode.runPointerInputHandler() {
    val handler: PointerInputEventHandler = pointerInputEventHandler
    with(handler) { this@runPointerInputHandler.invoke() }
}

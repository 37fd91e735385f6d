/*
 * Runs one of several station or account sync jobs on an EpisodeRepository, chosen by
 * variantIndex: values 0 through 4 pick fixed branches, and any other value observes recent local
 * sync items. Branches 1 and 4 collect flows, so they suspend until those flows complete or the
 * scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

suspend fun CoroutineScope.runStationSync(owner: EpisodeRepository, variantIndex: Byte) {
    when (variantIndex.toInt()) {
        0 -> owner.controller.withTokenIfLoggedIn("onPause") { _, _, _ ->
            fetchAccountAction {
                upsertPlayedProgress(owner)
            }
        }

        // Only changes to syncStations reach the handler; conflate drops values emitted while the
        // handler is busy, and collectLatest cancels a running onStationSyncChanged once a newer
        // value arrives.
        1 -> owner.settings.changes
            .map { it.syncStations }
            .distinctUntilChanged()
            .conflate()
            .collectLatest { enabled -> owner.onStationSyncChanged(enabled) }

        // Read-only query run in a transaction on the local database
        2 -> owner.controller.syncSubscriptions(
            items = owner.repository.localDataSource.database.stationDao().fetchSubscriptionItems()
        )

        3 -> owner.controller.syncSubscriptions(
            items = owner.repository.localDataSource.database.stationDao().fetchRecentItems(-1)
        )

        4 -> {
            // Maps to owner.isLoggedIn while authInProgress is true and to false otherwise; the
            // filter then passes only true values, so onLoginStateChanged is only ever called with
            // true.
            owner.authInProgress.map { isLoggedInLoading: Boolean ->
                if (isLoggedInLoading) {
                    owner.isLoggedIn
                } else {
                    false
                }
            }.filter { it }.collect { isLoggedIn: Boolean ->
                owner.onLoginStateChanged(isLoggedIn)
            }
        }

        else -> owner.stationRepository.observeLocalRecentSyncStationItems { subscriptionItems: List<SubscriptionItem> ->
            owner.syncContract.stationSyncBlock(items = subscriptionItems)
        }
    }
}

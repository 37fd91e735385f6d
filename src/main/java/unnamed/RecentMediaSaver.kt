/*
 * Saves a remote recents result into the local playable database. Kind 0 treats the model as
 * episodes, and any other kind treats it as stations. Both paths log the model, run a
 * MediaTypeListLoader in a transaction on the repository's database, and pass the returned list
 * back to the sync repository.
 */
package unnamed

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType

class RecentMediaSaver(
    private val repository: FavoritesAndRecentSync,
    private val kind: Byte
) {

    suspend fun invoke(model: List<Any?>, params: SyncParams) {
        when(kind.toInt()) {
            0 -> {
                Logger3.instance.log("getRecentEpisodes saveRemoteResult model = {%s}", model)
                val playableRepository = repository.playableRepository
                // The fifth loader argument is true only when params.source equals 0. The same
                // rule applies in the station branch.
                val remoteResult = BundleFormatter.runInTransaction(
                    MediaTypeListLoader(
                        MediaType.EPISODE, 
                        playableRepository, 
                        model, 
                        false,
                        params.source == 0, 
                        null), 
                    playableRepository.database)
                // The transaction result is cast to a raw list, so its element type is not checked
                // here.
                repository.updateUnknownIdsAfterRecentsSync(remoteResult as List<*>)
            }
            else -> {
                Logger3.instance.log("getRecentStations saveRemoteResult: model = %s", model)
                val playableRepository2 = repository.playableRepository
                val remoteResult2 = BundleFormatter.runInTransaction(
                    MediaTypeListLoader(MediaType.STATION, 
                        playableRepository2, 
                        model, 
                        false, 
                        params.source == 0, 
                        null), 
                    playableRepository2.database)
                // Identifiers are converted to playable identifiers, and toSet drops duplicates
                // before updateRecentIds receives them.
                val playableIdentifiers = (remoteResult2 as List<MediaIdentifier>).map { it.toPlayableIdentifier() }
                (repository.flowOwner as PlayableIdsFlow).updateRecentIds(playableIdentifiers.toSet())
            }
        }
    }
}

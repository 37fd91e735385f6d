/*
 * Takes the database's getStationDao() DAO through the application's component and starts its
 * download-done update on a new IO-dispatcher scope, so setDownloadState returns before the row
 * changes.
 */
package unnamed

import android.content.Context
import de.calteto.android.AppApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Stores whether an episode's file is downloaded (EpisodeDao.updateDownloadDone), off the main thread. */
object DownloadStateUtils {
    @JvmStatic
    fun setDownloadState(context: Context, episodeId: String, done: Boolean) {
        Log2.logger.info("setDownloadState %s: %s", episodeId, done)
        val dao = (context.applicationContext as AppApplication).component.databaseProvider.get().getStationDao()
        // With done true the update sets downloadProgress 100 and downloadVisible 1; with false
        // both become 0.
        CoroutineScope(Dispatchers.IO).launch { dao.updateDownloadDone(episodeId, done) }
    }
}

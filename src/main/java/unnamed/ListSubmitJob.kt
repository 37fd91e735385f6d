/*
 * Forwards download item pairs to the repository, submitting them when mode is 0 and updating them
 * otherwise.
 */
package unnamed

class ListSubmitJob(
    private val mode: Byte,
    private val repository: Converters,
    private val items: List<Pair<Triple<String, String?, ItemStatus?>, DownloadItemEntities>>,
) {
    suspend fun run() {
        if (mode == 0) repository.submitItems(items) else repository.updateItems(items)
    }
}

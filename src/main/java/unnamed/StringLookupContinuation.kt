/*
 * Looks up an id in the repository: kind 0 loads by id, other kinds load details, and index is
 * ignored.
 */
package unnamed

class StringLookupContinuation(
    private val repository: LookupRepository,
    private val kind: Int,
) : suspend (String, PageIndex) -> Any? {

    override suspend fun invoke(id: String, index: PageIndex): Any? = when (kind) {
        0 -> repository.loadById(id, null)
        else -> repository.loadDetails(id)
    }
}

/*
 * Reads the holder's session when invoked, then executes its primaryJob for variant 0 or its
 * secondaryJob for any other variant.
 */
package unnamed

public class SessionCollector(
    private val holder: SessionController,
    private val variant: Byte,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val session = holder.session
        when (variant.toInt()) {
            0 -> session.primaryJob.execute()
            else -> session.secondaryJob.execute()
        }
    }
}

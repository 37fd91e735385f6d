package unnamed

public class ScrollOffsetUpdater(
    private val session: ScrollSession,
    private val offsetX: Float,
    private val offsetY: Float,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // Both offsets packed into one Long: x in the high 32 bits, y in the low 32 bits
        val packedOffset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
        SuspendTimers.awaitDelay(session.scrollState, packedOffset)
    }
}

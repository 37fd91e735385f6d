package unnamed

import com.urbanairship.push.a

/**
 * Coroutine bodies that watch the flows of [a]; [variant] picks the body to run.
 */
class PushFlowCollector(
    val owner: a,
    val variant: Byte,
) {
    /**
     * Only variant 0 and 1 are matched; any other byte value runs the last branch, so an unknown
     * variant still collects owner.i.l.
     */
    suspend fun invokeSuspend(): Any? {
        return when (variant.toInt()) {
            // Returns whatever firstMatching yields, while the other branches return Unit after
            // their collection finishes.
            0 -> firstMatching(owner.z, EffectBlock(2, null, 4))

            1 -> {
                distinctFlow(PushMappedFlow(owner.z, 26))
                    .collect(PushCollector(owner, 0))
                Unit
            }

            else -> {
                owner.i.l.collect(PushCollector(owner, 1))
                Unit
            }
        }
    }
}

/*
 * Collects source into target: variant 0, the default of the two-argument constructor, wraps
 * target in ItemRecordWrapper first, and any other variant passes target directly.
 */
package unnamed

public class FlowCollectTask(
    private val source: CoroutineFlowSource,
    private val target: ItemRecord,
    private val variant: Byte,
) : suspend (LaunchScope) -> Unit {

    public constructor(target: ItemRecord, source: CoroutineFlowSource) : this(source, target, 0.toByte())

    override suspend fun invoke(scope: LaunchScope) {
        when (variant.toInt()) {
            0 -> source.collect(ItemRecordWrapper(target))
            else -> source.collect(target)
        }
    }
}

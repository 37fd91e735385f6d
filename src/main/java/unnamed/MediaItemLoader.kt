/*
 * Collects a flow from the holder's service into a MediaItemCollector for mediaItem: variant 0
 * uses primaryFlow directly with collector mode 0, and any other variant maps secondaryFlow
 * through MappedFlow mode 2, wraps it with ViewVisibility.wrap and uses collector mode 1.
 */
package unnamed

import androidx.media3.common.MediaItem

public class MediaItemLoader(
    private val variant: Byte,
    private val holder: SleepTimerController,
    private val mediaItem: MediaItem,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (variant.toInt()) {
            0 -> FlowCollectors.collectWith(
                holder.service.primaryFlow,
                MediaItemCollector(0.toByte(), null, holder, mediaItem)
            )
            else -> FlowCollectors.collectWith(
                ViewVisibility.wrap(MappedFlow(holder.service.secondaryFlow, 2.toByte())),
                MediaItemCollector(1.toByte(), null, holder, mediaItem)
            )
        }
    }
}

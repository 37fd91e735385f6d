/*
 * Shows a layout as one suspending step. The launcher is itself a function that takes a
 * CoroutineScope. Calling it builds the display arguments from the request, shows the layout, and
 * returns only when the display resumes the continuation it was handed.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class EmbeddedLayoutLauncher(
    val display: EmbeddedDisplay,
    val request: DisplayRequest,
    val context: Context,
    val bridge: DisplayBridge,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The continuation is stored before onDisplay runs, so a display that finishes during that
     * call can still resume it. Every request field must have the cast type, or the call throws
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            // Resumed by the display once it finishes
            display.resultContinuation = continuation

            // Display layout
            val displayArgs = DisplayArgs(
                request.payload as LayoutSpec,
                request.bridge as DisplayBridge,
                request.monitor as DisplayMonitor,
                request.imageLoader as ImageLoader,
                request.actionExecutor as ActionExecutor,
                request.webViewFactory as WebViewFactory,
            )
            (request.onDisplay as (Context, DisplayArgs) -> Any?).invoke(context, displayArgs)

            // Report the display for layouts that are not embedded
            if (!display.message.layout.isEmbedded() && display.options.reportDisplay) {
                (bridge.dispatcher as DisplayEventDispatcher).dispatch(DisplayedEvent(), null)
            }
        }
}

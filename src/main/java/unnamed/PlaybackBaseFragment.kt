/*
 * Once the view exists, it collects playbackViewModel().playbackItemUpdates and passes each one to
 * the subclass's onPlaybackItemUpdate.
 */
package unnamed

import android.os.Bundle
import android.view.View

abstract class PlaybackBaseFragment : BaseFragment3(), PlaybackView {

    abstract fun onPlaybackItemUpdate(playbackItemUpdate: PlaybackItemUpdate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentFlows.collectFlow(this, playbackViewModel().playbackItemUpdates, ::onPlaybackItemUpdate)
    }
}

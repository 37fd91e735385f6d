/*
 * Suspending helpers: one stores an episode's seek position through the repository, one animates a
 * fader toward a target volume, and one requests frames repeatedly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun seekPosition(model: PlaybackModel, identifier: String, position: Float) =
    model.store.database.episodeRepository().updateSeekPosition(identifier, position)

suspend fun animateVolume(fader: VolumeFader, volume: Float, animationSpec: AnimationConfig): Unit =
    (fader.animatable as ValueAnimation).animateTo(volume, animationSpec)

suspend fun CoroutineScope.volumeLoop(callback: FrameTarget) {
    val scale = coroutineContext.frameScale
    // Each pass waits for one frame, and the loop ends once the scope is no longer active.
    while (isActive) {
        val frame = FrameCallback(callback, scale)
        currentCoroutineContext().frameClock.withFrame(frame)
    }
}

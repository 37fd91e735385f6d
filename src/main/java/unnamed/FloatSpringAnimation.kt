/*
 * Runs a decay through CoroutineUtils.runDecay only when the magnitude of startValue exceeds 1,
 * and returns what velocityLeft holds afterwards. Smaller values, such as 0.5f, are returned
 * unchanged without animating.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

class FloatSpringAnimation(private val startValue: Float, private val animationScope: SpringConfig, private val updateCallback: ScrollTarget) {

  suspend fun animate(scope: CoroutineScope): Float {
    var value = startValue
    if (abs(startValue) > 1f) {
      val velocityLeft = FloatRef()
      velocityLeft.element = startValue
      val lastValue = FloatRef()
      val mSlideCallback = createSlideCallback(0f, startValue)

      try {
        CoroutineUtils.runDecay(mSlideCallback, animationScope.decaySpec, false, AppOpsCallback(lastValue, updateCallback, velocityLeft, animationScope))
      } catch (e: CancellationException) {
        // Cancellation is not rethrown; the slide callback's current velocity becomes the result
        // instead.
        velocityLeft.element = mSlideCallback.currentVelocity
      }
      value = velocityLeft.element
    }

    return value
  }
}

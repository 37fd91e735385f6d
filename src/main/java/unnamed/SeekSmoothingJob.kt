/*
 * Moves a tracked value toward a target in steps, applying each step's delta through the
 * controller. Small gaps, or an immediate state, are applied in one call. Larger gaps take one
 * threshold-sized jump and then a linear animation whose frames report their deltas. The loop
 * repeats while either the awaitNextStep result or the step callback, which shares loopFlag, asks
 * for another pass.
 */
package unnamed

import kotlin.math.abs

class SeekSmoothingJob(
    val target: FloatRef,
    val current: ValueHolder5,
    val stateHolder: ValueHolder5,
    val threshold: Float,
    val controller: PodcastController,
    val stepSize: Float,
    val dispatcher: StorageWriter
) {

    suspend fun run(scope: FlingState) {
        val loopFlag = ChangeFlag()
        loopFlag.value = true

        while (loopFlag.value) {
            // Cleared at the start of each pass, so the loop ends unless something sets it again
            // during this pass.
            loopFlag.value = false

            val diff = target.value - ((current.value as SlideCallback).valueState.value as Number).toFloat()
            if ((stateHolder.value as SeekState).isImmediate ||
                abs(diff) < threshold
            ) {
                // Example: target 10, current 8 and threshold 3 give a diff of 2, so the whole 2
                // is applied and the next wait uses 50.
                controller.applyDelta(scope, diff)
                loopFlag.value = PodcastController.awaitNextStep(controller, stateHolder, target, dispatcher, current, 50L)
            } else {
                // Gaps wider than the threshold move by one threshold step, then animate the rest.
                val diffAdjusted = Math.signum(diff) * threshold
                controller.applyDelta(scope, diffAdjusted)

                val current2 = current
                val slide = current2.value as SlideCallback
                current2.value = SlideStates.copyWithValue(slide, (slide.valueState.value as Number).toFloat() + diffAdjusted, 0.0f, 30)

                // Example: target 10, current 2, threshold 3. The diff of 8 steps by +3 to 5. With
                // stepSize 0.5 the remaining 5 gives 10, so the animation gets 10 and the later
                // wait gets 40. Results above 100 are capped at 100.
                val distance = abs(target.value - ((current2.value as SlideCallback).valueState.value as Number).toFloat()) / stepSize
                val value = MathUtils.roundToInt(distance)
                val minValue = if (value > 100) 100 else value

                val slide2 = current2.value as SlideCallback
                val newPos = target.value
                val stepCallback = SeekStepCallback(1, target, controller, stateHolder, dispatcher, loopFlag)
                val startVol = FloatRef().apply { this.value = (slide2.valueState.value as Number).toFloat() }
                SlideAnimations.animateTo(
                    slide2,
                    newPos,
                    AnimationSpecs.tween(minValue, 2, Easings.linear),
                    true,
                    AnimationFrameCallback(startVol, controller, scope, stepCallback, 5)
                )

                // The wait is skipped when the step callback has already asked for another pass.
                if (!loopFlag.value) {
                    loopFlag.value = PodcastController.awaitNextStep(controller, stateHolder, target, dispatcher, current, 50L - minValue)
                }
            }
        }
    }
}

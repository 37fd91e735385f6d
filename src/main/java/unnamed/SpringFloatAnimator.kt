/*
 * Runs float fling animations. animateValue executes a FlingBlock in the motionDurationScale
 * context and then calls onUpdate with 0. awaitResult turns the resulting SnapResult into a
 * leftover velocity, and animateFloat is awaitResult with ignored callbacks. animateWithThreshold
 * picks a decay or a target animator by comparing a computed decay distance with the previous
 * value. Equality compares interpolator and springConfig by value but sharedAnimator by identity.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.withContext

class SpringFloatAnimator(
    @JvmField val sharedAnimator: SnapLayoutSource,
    @JvmField val springConfig: SpringConfig,
    @JvmField val interpolator: ValueAnimationSpec,
) : FloatAnimationSource {
    override suspend fun animateFloat(el: FloatAnimationSpec, f: Float): Float {
        return awaitResult(el, f, FloatCallbacks.ignore)
    }

    suspend fun animateValue(
        springDirection: ArityLambda,
        f: Float,
        onUpdate: Function1<Float, Unit>
    ): SnapResult {
        val result: SnapResult = withContext(context, FlingBlock(this, f, onUpdate, springDirection, null))
        // Reports 0 after the animation finishes, so the caller ends with no pending offset.
        onUpdate.invoke(0F)
        return result
    }

    suspend fun awaitResult(
        springDirection: ArityLambda,
        initialValue: Float,
        onUpdate: Function1<Float, Unit>
    ): Float {
        val result = animateValue(springDirection, initialValue, onUpdate)
        val state = result.animationState
        // Velocity is returned only when the animation left part of the offset unconsumed; a
        // remainingOffset of 0 yields 0.
        return if (result.remainingOffset != 0.0F) (state.currentVelocity() as Number).toFloat() else 0.0F
    }

    override fun equals(other: Any?): Boolean {
        return other is SpringFloatAnimator &&
                other.interpolator == interpolator &&
                other.springConfig == springConfig &&
                other.sharedAnimator === sharedAnimator
    }

    override fun hashCode(): Int {
        return (interpolator.hashCode() * 31 + springConfig.hashCode()) * 31 + sharedAnimator.hashCode()
    }

    suspend fun animateWithThreshold(
        el: ArityLambda,
        previousValue: Float,
        requestedValue: Float,
        onUpdate: OffsetUpdateCallback): AnimationStateValue {
        // If either value is zero, no animation runs and the state is built directly from the two
        // values.
        if (abs(previousValue) == 0.0F || abs(requestedValue) == 0.0F) {
            return animationStateOf(previousValue, requestedValue)
        } else {
            val springConfig = springConfig
            // DecayCalculator's result for start 0 and requestedValue is compared with
            // previousValue. Example: with previousValue 100, a reported 150 picks
            // DecayFlingAnimator, while a reported 80 picks TargetFlingAnimator.
            val useSpringAfterThreshold = abs((DecayCalculator(6, springConfig.spec).targetValue(FloatVector(0.0F), FloatVector(requestedValue)) as FloatVector).value) >= abs(previousValue)
            val sharedAnimator = if (useSpringAfterThreshold) DecayFlingAnimator(springConfig)
            else TargetFlingAnimator(6, interpolator)

            return (sharedAnimator.animate(el, previousValue, requestedValue, onUpdate) as SnapResult).animationState
        }
    }

    /**
     * Context that animateValue runs its FlingBlock in.
     */
    @JvmField val context: SuspendTimers = ScrollDefaults.motionDurationScale

}

/*
 * Each instance makes one pager move against its owner and returns the pager call's suspension
 * marker, so the caller waits for the move to finish. The first run sets started before calling
 * the pager, so a resume only rethrows a failed result and completes with Unit. create gives each
 * invocation a fresh instance with the same owner and step. Steps 1 and 2 do nothing on the first
 * or last page and finish with Unit without suspending.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Pager coroutine; step 0 animates to the next page, 1 and 2 move one page back or forward
// when possible, any other step runs a scroll block with default priority.
class PagerScrollLambda(owner: StateHolder, completion: Continuation<Any?>?, step: Byte) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var started: Boolean = false
    val step: Byte
    val owner: StateHolder

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PagerScrollLambda(this.owner, completion as Continuation<Any?>, this.step)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PagerScrollLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (step.toInt()) {
            0 -> {
                // A resume arrives with started already true, so it only checks the animation's
                // result.
                if (started) {
                    if (!started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The target is one past the current page, e.g. page 2 requests page 3,
                    // animated with a tween spec.
                    val nextPage = owner.currentPage() + 1
                    val animationSpec = AnimationSpecs.tween(800, 6, null)
                    // started must be set before the pager call, because a suspended call resumes
                    // this same instance, which must then take the finishing branch.
                    started = true
                    if (PagerState.animateToPage(
                            owner,
                            nextPage,
                            animationSpec,
                            this, 2
                        ) === COROUTINE_SUSPENDED
                    ) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                if (started) {
                    if (!started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // Stays Unit when there is no earlier page, so the step ends at once; e.g. on
                    // page 0, 0 - 1 = -1 fails the check.
                    var outcome: Any? = Unit
                    if (owner.currentPage() - 1 >= 0) {
                        outcome = PagerState.animateToPage(
                            owner,
                            owner.currentPage() - 1,
                            null,
                            this, 6
                        )
                    }
                    // Only a pager call that actually suspended makes this step suspend.
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            2 -> {
                if (started) {
                    if (!started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    var outcome: Any? = Unit
                    // With 5 pages and current page 4, 4 + 1 = 5 is not below the count, so no
                    // move is made.
                    if (owner.currentPage() + 1 < owner.pageCount()) {
                        outcome = PagerState.animateToPage(
                            owner,
                            owner.currentPage() + 1,
                            null,
                            this, 6
                        )
                    }
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                if (started) {
                    if (!started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // PagerState.scroll runs this block at default priority with this lambda as
                    // continuation, so a suspended scroll resumes here.
                    val scrollBlock = SuspendBlock(2, null, 3)
                    if (PagerState.scroll(
                            owner,
                            ScrollPriority.Default,
                            scrollBlock,
                            this
                        ) === COROUTINE_SUSPENDED
                    ) return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }

    init {
        this.step = step
        this.owner = owner
    }
}

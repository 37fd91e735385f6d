/*
 * Suspend task whose stateTag selects one of four subscription-manager jobs. Any tag other than 0
 * to 2 is the setup entry: it launches a copy with tag 2 to observe user data, waits for
 * owner.awaitConnection, then launches a copy with tag 1 to observe premium updates. Tag 0 logs
 * the owner out. Tag 1 forwards premium updates to a handler, and tag 2 combines four sources into
 * screen states for the owner.
 */
package unnamed

import kotlin.coroutines.Continuation

class SetupSubscriptionTask(
    private val owner: SubscriptionManager,
    completion: Continuation<Unit>?,
    private val stateTag: Byte
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(taskScope: TaskScope) {
        when (stateTag) {
            0.toByte() -> {
                owner.logout(true)
            }
            1.toByte() -> {
                val actualHasPremium = PremiumStatus.updates
                val hasPremium = PremiumUpdateHandler(2.toByte(), owner)

                // Each update from PremiumStatus.updates goes to a PremiumUpdateHandler for the
                // owner; collecting suspends this job while the stream keeps emitting.
                actualHasPremium.collect(HandlerCollector(hasPremium, 0.toByte()))
            }
            2.toByte() -> {
                val onboardingStates = owner.onboardingStates
                val userStates = owner.userStates
                val premiumStates = StreamAdapters.fromSource(SourceTransforms.distinct(PremiumStatus.current))
                val productStates = owner.productStates
                val combiner = ScreenStateCombiner(owner, null)
                // we combine results from different flows
                val screenStates = CombinedStream(
                    arrayOf(onboardingStates, userStates, premiumStates, productStates),
                    combiner,
                    6.toByte()
                )
                val finalStates = SubscriptionStateCollector(owner, null, 4.toByte())
                // Each combined state is passed to SubscriptionStateCollector.
                StreamOps.collectEach(screenStates, finalStates)
            }
            // runs setup, then starts the user data and local subscription observers
            else -> {
                val scope = owner.scope
                val billingCheck = Logs.main

                billingCheck.debug("setup called")
                billingCheck.debug("observeUserData called")
                // Launched before the connection wait, so user data is observed while the
                // connection is still pending.
                Jobs.start(scope, null, null, SetupSubscriptionTask(owner, null, 2.toByte()), 3)

                // The tag 1 observer starts only after this returns. If it throws, that observer
                // is never started.
                owner.awaitConnection()

                billingCheck.debug("observeLocalSubscription called")
                Jobs.start(scope, null, null, SetupSubscriptionTask(owner, null, 1.toByte()), 3)
            }
        }
    }
}

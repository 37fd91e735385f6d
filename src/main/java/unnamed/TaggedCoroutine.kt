/*
 * Runs one of five suspending jobs against a target chosen by the kind byte, then returns Unit.
 * Kinds 0–2 collect a state flow into a collector bound to the target and suspend until that
 * collection ends. Kind 3 syncs a service connection manager. Any other kind launches a
 * MainThreadTask for an ItemFactory on DispatcherHolder's dispatcher.
 */
package unnamed

internal class TaggedCoroutine(
    val target: Any?,
    val kind: Byte,
) : suspend (WorkScope) -> Any? {

    override suspend fun invoke(scope: WorkScope): Any? {
        when (kind.toInt()) {
            0 -> {
                val observer = target as StateObserver
                observer.holder.state.collect(CollectorAdapter(ValueHolder(), observer, 13))
            }
            1 -> {
                val host = target as ListenerHost
                val state = (host.source as ChannelSource).state
                // The channel source's state is mapped and then wrapped before collection, so the
                // host receives derived values rather than the raw state.
                val flow = FlowOps.wrapFlow(MappedFlow(state, 10))
                flow.collect(StateCollector(0, host))
            }
            2 -> {
                val screen = target as ModelScreen
                screen.model.state.flow.collect(StateCollector(1, screen))
            }
            3 -> (target as ServiceConnectionManager).sync()
            else -> {
                val task = MainThreadTask(target as ItemFactory, null, 15)
                CoroutineLauncher.runIn(DispatcherHolder.dispatcher, task)
            }
        }
        return Unit
    }
}

package unnamed

// Kind 0 hands a batch of events to the queue's processor; any other kind handles a single event.
class ProcessingLambda(private val owner: QueueState, private val kind: Byte) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        val queue = owner
        when (kind.toInt()) {
            0 -> {
                // Kind 0 expects a List; any other value fails the cast.
                val list = value as List<*>
                val processor = queue.processor
                val handler = queue.itemHandler
                AutomationHolder.processAll(processor, list, handler)
            }
            else -> {
                val event = value as QueueEvent
                // Control events go to the queue itself and never reach eventHandler.
                if (event is ControlEvent) {
                    queue.handleControlEvent()
                } else {
                    val handler = queue.eventHandler
                    handler.invoke(event)
                }
            }
        }
    }
}

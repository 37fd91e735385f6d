package unnamed

import com.urbanairship.UALog

/**
 * One class serves two suspending blocks picked by variant: 0 sends timed events after startup, 1
 * records a timestamp per episode and flushes.
 */
class ReportContinuation : SuspendBlock, BinaryFunction {

    @JvmField var label: Byte = 0
    @JvmField var pending: Any? = null
    @JvmField val variant: Byte
    @JvmField val owner: Any?
    @JvmField val argument: Any?
    @JvmField var timestamp: Long = 0L

    constructor(
        reportOwner: ReportOwner,
        episodeIds: List<*>,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 1
        owner = reportOwner
        argument = episodeIds
    }

    constructor(
        gate: StartupGate,
        timestamp: Long,
        events: EventSink,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 0
        owner = gate
        this.timestamp = timestamp
        argument = events
    }

    override fun create(value: Any?, completion: Resumable): Resumable {
        val variant = this.variant
        val argument = this.argument
        val owner = this.owner
        return when (variant.toInt()) {
            0 -> ReportContinuation(owner as StartupGate, timestamp, argument as EventSink, completion)
            else -> ReportContinuation(owner as ReportOwner, argument as List<*>, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val completion = p2 as Resumable
        return when (variant.toInt()) {
            0 -> (create(p1, completion) as ReportContinuation).invokeSuspend(unit)
            else -> (create(p1, completion) as ReportContinuation).invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val owner = this.owner
        val argument = this.argument
        when (variant.toInt()) {
            0 -> {
                val events = argument as EventSink
                val label = this.label
                var envelope: EventEnvelope? = null
                run sent@{
                    if (label.toInt() != 0) {
                        if (label.toInt() != 1) {
                            if (label.toInt() != 2) {
                                if (label.toInt() == 3) {
                                    ResultChecks.throwIfFailure(result)
                                    return unit
                                }
                                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            envelope = pending as EventEnvelope?
                            ResultChecks.throwIfFailure(result)
                            return@sent
                        }
                        ResultChecks.throwIfFailure(result)
                    } else {
                        ResultChecks.throwIfFailure(result)
                        val gate = owner as StartupGate
                        this.label = 1
                        // Nothing is sent until the gate reports ready.
                        if (gate.awaitReady(this) === suspended) {
                            return suspended
                        }
                    }
                    val event = TimedEvent(timestamp)
                    envelope = EventEnvelope(event)
                    pending = envelope
                    this.label = 2
                    // The bare event is sent first, then the same event wrapped in an envelope;
                    // the envelope is kept in pending across the first send.
                    if (events.send(event, this) === suspended) {
                        return suspended
                    }
                }
                pending = null
                this.label = 3
                if (events.send(envelope, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val episodeIds = argument as List<*>
                val reportOwner = owner as ReportOwner
                val label = this.label
                var startTime = 0L
                var iterator: Iterator<*>? = null
                run started@{
                    if (label.toInt() != 0) {
                        if (label.toInt() != 1) {
                            if (label.toInt() != 2) {
                                if (label.toInt() == 3) {
                                    ResultChecks.throwIfFailure(result)
                                    return unit
                                }
                                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            startTime = timestamp
                            iterator = pending as Iterator<*>?
                            ResultChecks.throwIfFailure(result)
                            return@started
                        }
                        ResultChecks.throwIfFailure(result)
                    } else {
                        ResultChecks.throwIfFailure(result)
                        this.label = 1
                        if (reportOwner.prepare(this) === suspended) {
                            return suspended
                        }
                    }
                    UALog.d(null, ReportLogMessage(episodeIds, 1))
                    // One start time is shared by every record in this pass, so all ids get the
                    // same timestamp.
                    startTime = System.currentTimeMillis()
                    iterator = episodeIds.iterator()
                }
                val remaining = iterator!!
                while (true) {
                    if (!remaining.hasNext()) {
                        pending = null
                        timestamp = startTime
                        this.label = 3
                        // flush runs once after the last id, and also when the list is empty.
                        if (reportOwner.flush(this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val id = remaining.next() as String
                    val metadata = TimestampUpdate(startTime, 2)
                    // The iterator and start time are stored so resuming at label 2 continues with
                    // the next id.
                    pending = remaining
                    timestamp = startTime
                    this.label = 2
                    if (reportOwner.record(id, metadata, this) === suspended) {
                        return suspended
                    }
                }
            }
        }
    }
}

package unnamed

import de.calteto.android.data.database.AppDatabase

/**
 * One class serves two suspending blocks picked by variant: 0 runs a rate-limited check, 1 updates
 * a play position timestamp.
 */
class DelayedCheckContinuation : SuspendBlock, UnaryFunction {

    @JvmField var label: Byte = 0
    @JvmField val variant: Byte
    @JvmField val owner: Any?
    @JvmField val argument: Any?
    @JvmField var millis: Long = 0L

    constructor(
        action: NamedUserAction,
        check: UnaryFunction,
        completion: Resumable?
    ) : super(1, completion) {
        variant = 0
        owner = action
        argument = check
    }

    constructor(
        repository: PlayableRepository,
        id: String,
        millis: Long,
        completion: Resumable?
    ) : super(1, completion) {
        variant = 1
        owner = repository
        argument = id
        this.millis = millis
    }

    override fun create(completion: Resumable): Resumable {
        val variant = this.variant
        val argument = this.argument
        val owner = this.owner
        return when (variant.toInt()) {
            0 -> DelayedCheckContinuation(owner as NamedUserAction, argument as UnaryFunction, completion)
            else -> DelayedCheckContinuation(owner as PlayableRepository, argument as String, millis, completion)
        }
    }

    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val completion = p1 as Resumable
        return when (variant.toInt()) {
            0 -> (create(completion) as DelayedCheckContinuation).invokeSuspend(unit)
            else -> (create(completion) as DelayedCheckContinuation).invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val owner = this.owner
        val argument = this.argument
        when (variant.toInt()) {
            0 -> {
                val action = owner as NamedUserAction
                val label = this.label
                var outcome: Any? = result
                run checked@{
                    var waitTime = 0L
                    run waited@{
                        if (label.toInt() != 0) {
                            if (label.toInt() != 1) {
                                if (label.toInt() != 2) {
                                    if (label.toInt() == 3) {
                                        ResultChecks.throwIfFailure(result)
                                        return@checked
                                    }
                                    ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                // millis holds waitTime across suspensions so later labels restore
                                // it.
                                waitTime = millis
                                ResultChecks.throwIfFailure(result)
                                return@waited
                            }
                            waitTime = millis
                            ResultChecks.throwIfFailure(result)
                        } else {
                            ResultChecks.throwIfFailure(result)
                            // Keep at least five seconds between two checks
                            waitTime = action.lastCheckTime + 5000L - System.currentTimeMillis()
                            // When five seconds have already passed the wait is skipped; e.g. last
                            // check 2000 ms ago gives a 3000 ms delay.
                            if (waitTime > 0L) {
                                millis = waitTime
                                this.label = 1
                                if (PreferenceUtils.delay(waitTime, this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        millis = waitTime
                        this.label = 2
                        // A further 200 ms delay always runs before the check, even when no wait
                        // was needed.
                        if (PreferenceUtils.delay(200L, this) === suspended) {
                            return suspended
                        }
                    }
                    val check = argument as UnaryFunction
                    millis = waitTime
                    this.label = 3
                    outcome = check.invoke(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val checkResult = outcome as Boolean
                // lastCheckTime is set after the check finishes, so the five-second gap counts
                // from its end.
                action.lastCheckTime = System.currentTimeMillis()
                return checkResult
            }
            else -> {
                val id = argument as String
                val database: AppDatabase = (owner as PlayableRepository).database
                val label = this.label
                val unit = UnitValue.INSTANCE
                if (label.toInt() != 0) {
                    if (label.toInt() != 1) {
                        if (label.toInt() == 2) {
                            ResultChecks.throwIfFailure(result)
                            return unit
                        }
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val dao = database.getPlayPositionDao()
                    val timestamp = millis
                    this.label = 1
                    val updated = DbUtils.runQuery(
                        this,
                        dao.db,
                        false,
                        true,
                        TimestampStatement(timestamp, id, 0)
                    )
                    // Any non-suspended result counts as done; only the suspension marker matters.
                    if ((if (updated !== suspended) unit else updated) === suspended) {
                        return suspended
                    }
                }
                val dao = database.getPlayPositionDao()
                val ids = DbUtils.toSet(id)
                val now = Clocks.SYSTEM.now()
                this.label = 2
                // After the statement runs, the same id's timestamp is also set to the current
                // time.
                if (dao.updateTimestamps(ids, now, this) === suspended) {
                    return suspended
                }
                return unit
            }
        }
    }
}

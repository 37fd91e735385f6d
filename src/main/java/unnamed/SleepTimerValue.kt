package unnamed

/** What the sleep timer is set to: a number of minutes (MinutesValue), the episode's end, or off. */
abstract class SleepTimerValue

object EpisodeEndSleepTimerValue : SleepTimerValue() {
    override fun toString(): String = "EpisodeEndSleepTimerValue"
}

object OffSleepTimerValue : SleepTimerValue() {
    override fun toString(): String = "OffSleepTimerValue"
}

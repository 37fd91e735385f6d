package unnamed

import android.text.format.DateUtils
import android.view.View

/**
 * Observer of the sleep timer's remaining milliseconds (SleepTimerController.timerState, through
 * ObserverAdapter): [kind] 13 shows the time left in the main activity's info text above the bottom
 * bar while a timer runs, and hides the text when none does.
 */
class SleepTimerObserver(val kind: Byte, val target: Any) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity = target as BaseMainActivity
        val remaining = (value as Long?) ?: 0L
        val text = activity.binding.toastText
        if (remaining > 0L) {
            text.text = activity.getString(de.calteto.android.R.string.s3main_sleep_timer_remaining, DateUtils.formatElapsedTime(remaining / 1000L))
            text.visibility = View.VISIBLE
        } else {
            text.visibility = View.GONE
        }
    }
}

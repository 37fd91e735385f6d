package unnamed

import android.os.CountDownTimer

/** Counts a minutes sleep timer down each second; at zero the playback is paused and the timer turned off. */
class SleepTimerCountDown(millis: Long, private val controller: SleepTimerController) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        controller.remainingTime.value = millisUntilFinished
        controller.timerState.value = millisUntilFinished
    }

    override fun onFinish() {
        Log2.logger.info("sleep timer finished, pause playback")
        controller.pausePlayback()
        controller.turnOff()
    }
}

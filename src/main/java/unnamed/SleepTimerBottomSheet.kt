package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import de.calteto.android.appbase.ui.views.sheets.CheckedBottomSheetListItem
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem
import de.calteto.android.base.consts.PlayableType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Bottom sheet listing the sleep timer durations, the optional end-of-episode entry and an off entry.
 */
class SleepTimerBottomSheet : BottomSheetListFragment() {

    lateinit var sleepTimerController: SleepTimerController

    lateinit var domain: DebugModeAware

    private val episodeEndArg: Boolean by argument("BUNDLE_KEY_SLEEP_TIMER_EPISODE_END", false)

    override fun inject(component: AppComponent) {
        sleepTimerController = component.sleepTimerControllerProvider.get()
        domain = component.debugModeAwareProvider.get()
    }

    override fun playableType(): PlayableType = PlayableType.STATION

    override fun createItems(): List<Any> {
        // item factory helper
        fun MakeCheckedBottomSheetListItem(label: String, isChecked: Boolean, shouldLabelShowValue: Float, callback: SelectionCallback): CheckedBottomSheetListItem = CheckedBottomSheetListItem(SheetItemStyle.SLEEP_TIMER, label, isChecked, shouldLabelShowValue, checkAction = callback)

        // list items for DEFAULT sleep timer durations
        val durationMinuteStandard = if (domain.isDebugMode()) 1 else 5
        // Offers five minute lengths; the shortest is one minute in debug mode and five otherwise.
        val builder1 = listOf(durationMinuteStandard, 15, 30, 45, 60).map { min: Int -> min.toDuration(DurationUnit.MINUTES) }.map { duration ->
            val minutes = duration.toLong(DurationUnit.MINUTES)
            val selected = sleepTimerController.state.selectedSleepTimerValue.value
            // Checked only when the current selection is a minutes value of exactly this length.
            MakeCheckedBottomSheetListItem(resources.getQuantityString(2131886086, minutes.toInt(), minutes.toInt()), selected is MinutesValue && selected.minutes == minutes, minutes.toFloat(), SelectionCallback(this, 0))
        }

        val items: MutableList<Any> = ArrayList(builder1)

        // episode end option for sleep timer (if enabled via the arguments)
        if (episodeEndArg) {
            // Passes NaN as the value since this entry has no minute count.
            items.add(MakeCheckedBottomSheetListItem(getString(2132018143), sleepTimerController.state.selectedSleepTimerValue.value == EpisodeEndSleepTimerValue, Float.NaN, SelectionCallback(this, 1)))
        }
        // The off entry is listed only while a timer is active.
        if (sleepTimerController.state.selectedSleepTimerValue.value != OffSleepTimerValue) {
            items.add(IconBottomSheetListItem(SheetItemStyle.SLEEP_TIMER_OFF, getString(2132018142), null) { sleepTimerController.turnOff() })
        }

        return items.toList()
    }

    fun selectSleepTimerValue(newValue: SleepTimerValue) {
        Log2.logger.info("sleepTimerValueClicked called, value: %s", newValue)
        sleepTimerController.run {
            val current = state.selectedSleepTimerValue.value
            Log2.logger.debug("newSleepTimerValueSelected called: newValue = %s, selectedSleepTimerValue = %s", newValue, current)
            // Picking the value that is already selected turns the timer off, so a checked entry
            // works as a toggle.
            if (newValue == current) {
                turnOff()
                return
            }
            Log2.logger.debug("setSelectedSleepTimerValue called, value = %s", newValue)
            // The new value is stored before the old timers are reset and the new countdown is set
            // up.
            state.selectedSleepTimerValue.value = newValue
            // Always clean up sleep timer... whatever it was before
            resetTimers()
            // then install countdown/ setup depending on MINUTES/ EPISODE END
            when (newValue) {
                is MinutesValue -> {
                    // For example 15 minutes gives 900000 ms, which seeds both the shown remaining
                    // time and the countdown.
                    val toMillis = TimeUnit.MINUTES.toMillis(newValue.minutes)
                    remainingTime.value = toMillis
                    val countDown = SleepTimerCountDown(toMillis, this)
                    countDown.start()
                    countDownTimer = countDown
                }
                is EpisodeEndSleepTimerValue -> setupEpisodeEndValuesAndObservations()
                is OffSleepTimerValue -> {
                }
            }
        }
        // and show snackbar (pop up quick info)
        when (val parent = parentFragment) {
            is FullScreenPlayerFragment -> {
                // A confirmation snackbar is shown only when the sheet sits in the full screen
                // player.
                SnackbarFactory.make(0, parent.viewBinding!!.snackbarCoordinator, parent.getString(2132018141)).show()
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Distinct values keep the list from being rebuilt when the same timer value is emitted
        // again.
        sleepTimerController.sleepTimerValueLiveData().distinctUntilChanged()
                .observe(viewLifecycleOwner, SelectionCallback(this, 2))
    }

    override fun onDestroyView() {
        // Removes all observers this view lifecycle owner holds on the live data before the view
        // goes away.
        sleepTimerController.sleepTimerValueLiveData().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}

/**
 * A click of the sheet's entries and its value observer: kind 0 a minutes entry (its minutes), kind 1
 * the episode's end, kind 2 a new timer value, which rebuilds the list.
 */
class SelectionCallback(private val sheet: SleepTimerBottomSheet, private val kind: Int) : (Any?) -> Unit,
    androidx.lifecycle.Observer<SleepTimerValue> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> sheet.selectSleepTimerValue(MinutesValue((value as Float).toLong()))
            1 -> sheet.selectSleepTimerValue(EpisodeEndSleepTimerValue)
            else -> sheet.refreshItems()
        }
    }

    override fun onChanged(value: SleepTimerValue) = invoke(value)
}

// Cut from SleepTimerTask.kt (the routine that opens this sheet; the file's other tasks belong to
// classes that exist nowhere).
fun SleepTimerTask(
    lifecycle: Lifecycle?,
    fragmentManager: FragmentManager,
    title: String,
    stopAtEpisodeEnd: Boolean,
): suspend CoroutineScope.() -> Unit = {
    // Only show the dialog while the screen is at least resumed
    if (lifecycle == null || lifecycle.currentState >= Lifecycle.State.RESUMED) {
        // Reuses a dialog already registered under the tag so a second call does not stack another
        // one.
        var dialog = fragmentManager.findFragmentByTag("SLEEP_TIMER") as SleepTimerBottomSheet?
        if (dialog == null) {
            dialog = SleepTimerBottomSheet()
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_TITLE", title)
            bundle.putBoolean("BUNDLE_KEY_SLEEP_TIMER_EPISODE_END", stopAtEpisodeEnd)
            dialog.arguments = bundle
        }
        // A reused dialog that is already added is left as it is; showNow adds it synchronously
        // under the same tag the lookup uses.
        if (!dialog.isAdded) {
            dialog.showNow(fragmentManager, "SLEEP_TIMER")
        }
    }
}

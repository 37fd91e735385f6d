package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.appbase.ui.views.sheets.CheckedBottomSheetListItem
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem
import de.calteto.android.base.consts.PlayableType
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Bottom sheet listing the sleep timer durations, the optional end-of-episode entry and an off entry.
 */
class SleepTimerBottomSheet : BaseFragment3() {

    lateinit var sleepTimerController: SleepTimerController

    lateinit var domain: DomainRepository

    private val episodeEndArg: Boolean by argument("BUNDLE_KEY_SLEEP_TIMER_EPISODE_END", false)

    override fun inject(component: AppComponent) {
        sleepTimerController = component.sleepTimerControllerProvider.get()
        domain = component.domainProvider.get()
    }

    override fun playableType(): PlayableType = PlayableType.STATION

    override fun createItems(): List<Any> {
        // item factory helper
        fun MakeCheckedBottomSheetListItem(label: String, isChecked: Boolean, shouldLabelShowValue: Float, callback: SelectionCallback): CheckedBottomSheetListItem = CheckedBottomSheetListItem(SheetItemStyle.SLEEP_TIMER, label, isChecked, shouldLabelShowValue, onClick = callback)

        // list items for DEFAULT sleep timer durations
        val durationMinuteStandard = if ((domain as DomainRepositoryImpl).isDebugMode()) 1 else 5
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
            items.add(IconBottomSheetListItem(SheetItemStyle.SLEEP_TIMER_OFF, getString(2132018142), null, ActionCallback(6, this)))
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
                    remainingTime.update(toMillis)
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
                SnackbarFactory.make(0, parent.viewBinding.snackbarCoordinator, parent.getString(2132018141)).show()
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Distinct values keep the list from being rebuilt when the same timer value is emitted
        // again.
        CollectionAccess.distinctValues(sleepTimerController.sleepTimerValueLiveData())
                .observe(viewLifecycleOwner, ObserverWrapper(SelectionCallback(this, 2), 15))
    }

    override fun onDestroyView() {
        // Removes all observers this view lifecycle owner holds on the live data before the view
        // goes away.
        sleepTimerController.sleepTimerValueLiveData().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}

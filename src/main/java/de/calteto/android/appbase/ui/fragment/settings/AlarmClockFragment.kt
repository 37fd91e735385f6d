/*
 * Shows and edits one alarm: weekdays, time, the playable to wake with, alarm-stream volume and an
 * on/off switch. The injected view model publishes an AlarmClockSetting; each non-null emission is
 * drawn into the views, handed to AlarmScheduler.schedule, and its next occurrence is cached to
 * build a "time until alarm" snackbar. Day, time and playable edits go to the view model, so the
 * screen changes only when the observed setting is emitted again. Turning the alarm on first needs
 * the post-notification permission, then checks notification policy access and shows snackbars
 * when either is missing. Volume bypasses the view model: it is written to AudioManager when the
 * slider is released and reread on every resume.
 */
package de.calteto.android.appbase.ui.fragment.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.util.Pair
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import de.calteto.android.appbase.ui.fragment.BaseToolbarFragment
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.models.AlarmClockSetting
import cf.AlarmSettingsListener
import e.RequestPermissionContract
import fg.AlarmSettingsStore
import ge.R
import ig.Resource
import lg.ScheduleUtils
import lg.TimeFormatHelper
import of.SnackbarHelper
import oe.AlarmScheduler
import on.Logger
import pf.NavigationOptions
import qf.AlarmClockViewModel
import re.AlarmClockBinding
import tg.NotificationPermissions
import ue.FragmentComponent
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

// region Main class
class AlarmClockFragment : BaseToolbarFragment(), AlarmSettingsListener {

    /**
     * Filled by component.inject in injectDependencies; every user edit and the observed setting
     * pass through it.
     */
    @Inject
    lateinit var alarmClockViewModel: AlarmClockViewModel

    @Inject
    lateinit var alarmSettingsStore: AlarmSettingsStore

    /**
     * Built in onAttach from the attaching context; applyAlarmSetting schedules through it and
     * updateNextOccurrence asks it for the next trigger.
     */
    private lateinit var alarmScheduler: AlarmScheduler

    /**
     * Last playable applied from the view model; onAlarmPlayableClicked puts it, possibly null,
     * into the navigation bundle.
     */
    private var playableId: PlayableIdentifier? = null
    /**
     * Mirror the last applied time so showTimePicker opens on it; both stay 0 until the first
     * setting arrives.
     */
    private var hour = 0
    private var minute = 0

    private lateinit var audioManager: AudioManager

    /**
     * Set by updateNextOccurrence; null or a past time both end up as the "no next alarm" text.
     */
    private var nextOccurrence: Calendar? = null

    // Last indefinite snackbar; while it is shown or queued, no alarm snackbar is added.
    private var currentSnackbar: Snackbar? = null

    private var _binding: AlarmClockBinding? = null
    @Suppress("PrivatePropertyName")
    private val binding get() = _binding!!

    /**
     * Created in onAttach; its boolean result is routed to onNotificationPermissionResult.
     */
    private lateinit var launcher: ActivityResultLauncher<String>

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        alarmScheduler = AlarmScheduler(context)

        // Registering here, during attach, keeps to the Activity Result rule that registration
        // happens before the fragment is created.
        launcher = registerForActivityResult(RequestPermissionContract()) { hasPermission ->
            onNotificationPermissionResult(hasPermission)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AlarmClockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the listener stops the day selector from calling onDaySelected or
        // onDayDeselected once the view is gone.
        binding.daysSelector.setListener(null)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // 5: notification policy access, 7: posting notifications
        if (requestCode == 5) {
            // An empty result counts as no answer and shows nothing; only an explicit denial shows
            // the policy snackbar.
            val hasResult = grantResults.isNotEmpty()
            if (hasResult && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onNotificationPolicyDenied()
            }
        } else if (requestCode == 7) {
            // Unlike code 5, an empty result here is treated as denied, which also switches the
            // alarm off.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activateAlarm()
            } else {
                onNotificationPermissionDenied()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereading range and level on each resume picks up alarm volume changed elsewhere while
        // the screen was paused.
        setupVolumeSlider()
        updateVolumeRange()
        refreshContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.alarmClockTitle))

        updateVolumeRange()

        binding.daysSelector.setListener(this)

        binding.alarmSwitch.apply {
            // Disabled until the first non-null setting arrives; onAlarmActiveChanged returns
            // early while disabled, so the first setAlarmActive does not start the permission
            // flow.
            isEnabled = false
            setOnCheckedChangeListener { _, isChecked ->
                onAlarmActiveChanged(isChecked)
            }
            setOnClickListener {
                // The click only flips isChecked; the checked-change listener above then does the
                // real work.
                onAlarmSwitchClicked(it)
            }
        }

        binding.playableItem.setOnClickListener {
            onAlarmPlayableClicked()
        }

        binding.timeText.setOnClickListener {
            showTimePicker()
        }

        binding.timeItem.setOnClickListener {
            showTimePicker()
        }

        // Emissions whose data is null are skipped, leaving the previous state on screen and the
        // switch disabled if nothing arrived yet.
        alarmClockViewModel.alarmSetting.observe(viewLifecycleOwner) { alarmSettingResource: Resource<AlarmClockSetting?> ->
            if (alarmSettingResource.data != null) {
                applyAlarmSetting(alarmSettingResource)
                // Enabled after applyAlarmSetting so the first programmatic check does not reach
                // onAlarmActiveChanged.
                binding.alarmSwitch.isEnabled = true
            }
        }
    }

    override fun injectDependencies(component: FragmentComponent) {
        component.inject(this)
    }

    @Suppress("DEPRECATION")
    override fun readArguments(args: Bundle?) {
        super.readArguments(args)

        if (args != null) {
            // The class loader must be set before reading the Parcelable so PlayableIdentifier can
            // be unmarshalled.
            args.classLoader = PlayableIdentifier::class.java.classLoader

            val playableId = BundleCompat.getParcelable(
                args,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            )
            val title = args.getString("BUNDLE_KEY_PLAYABLE_TITLE")
            val logo = args.getString("BUNDLE_KEY_PLAYABLE_LOGO")

            if (playableId != null) {
                // Only the slug is passed on; title and logo may be null when those keys are
                // absent.
                alarmClockViewModel.setPlayable(playableId.slug, title, logo)
            }
        }
    }

    private fun applyAlarmSetting(alarmSetting: Resource<AlarmClockSetting?>) {
        alarmSetting.data?.let {
            showDays(it.days)
            setTime(it.hour, it.minute)
            setAlarmActive(it.isActive)
            updateNextOccurrence(it)
            showPlayable(it.playableId, it.playableTitle)

            // Every emission is rescheduled, including inactive ones, so the scheduler always sees
            // the latest days, time and active flag.
            alarmScheduler.schedule(it)

            // Shown on every emission while active, unless the policy snackbar is still up.
            if (it.isActive) {
                showActiveAlarmSnackbar()
            }
        }
    }

    override fun toolbarTitleView(): TextView = binding.toolbarLayout.toolbarTitle

    override fun toolbarView(): Toolbar = binding.toolbarLayout.toolbar
    
    override fun appBarView(): View = binding.toolbarLayout.appbar
    
    // endregion

    override fun onDaySelected(day: Int) {
        alarmClockViewModel.addDay(day)
    }

    override fun onDayDeselected(day: Int) {
        alarmClockViewModel.removeDay(day)
    }

    private fun setupVolumeSlider() {
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // do nothing
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Volume is written only when the drag ends, not during it; flag 1 is
                // AudioManager.FLAG_SHOW_UI, so the system volume panel appears.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, seekBar.progress, 1)
            }
        })
    }

    private fun updateVolumeRange() {
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // getStreamMinVolume exists only from API 28; on older devices the seek bar keeps its
        // default minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val minVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM)
            binding.volumeSeekBar.min = minVolume
        }

        binding.volumeSeekBar.max = maxVolume
        // Progress is set after max so the current level is not clamped by a smaller earlier
        // maximum.
        binding.volumeSeekBar.progress = currentVolume
    }

    private fun showActiveAlarmSnackbar() {
        if (activity != null && view != null) {
            // currentSnackbar is assigned only in showPolicyAccessSnackbar, so only the indefinite
            // policy snackbar holds this one back; this snackbar itself is not stored.
            if (currentSnackbar?.isShownOrQueued == true) return

            val view = activityRootView
            SnackbarHelper.make(view, getDurationText(), Snackbar.LENGTH_LONG).show()
        }
    }

    private fun updateNextOccurrence(alarmSetting: AlarmClockSetting) {
        nextOccurrence = alarmScheduler.calculateNextOccurrence(alarmSetting)
    }

    private fun durationUntilNext(): Pair<Int, String>? {
        Logger.debug("getDurationUntilNext with mNextOccurrence = [%s]", nextOccurrence?.time ?: "null")
        return when {
            // A past occurrence is treated like none: next at 07:00 with the clock at 07:05 gives
            // null and the "no next alarm" text.
            nextOccurrence?.timeInMillis?.let { it < ScheduleUtils.currentTimeMillis() } == true -> {
                null
            }
            nextOccurrence?.timeInMillis != null -> {
                // The pair's first value is used as a whole-day count and its second as ready-made
                // text by getDurationText.
                ScheduleUtils.durationUntil(nextOccurrence!!.timeInMillis)
            }
            else -> {
                null
            }
        }
    }

    private fun getDurationText(): String {
        val durationUntilNext = durationUntilNext()

        return when {
            durationUntilNext == null -> {
                getString(R.string.noNextAlarm)
            }

            // Example: a pair of 2 and its text picks the days-and-hours string; a pair of 0 and
            // its text picks the hours-only string with just the text.
            durationUntilNext.first > 0 -> {
                getString(
                    R.string.alarmInDaysAndHours,
                    durationUntilNext.first,
                    durationUntilNext.second
                )
            }

            else -> {
                getString(R.string.alarmInHours, durationUntilNext.second)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showDays(days: Collection<Int?>?) {
        days?.let {
            // The cast is unchecked; the collection is handed to the selector as it is.
            binding.daysSelector.selectedDays = it as Collection<Int>
            showDayNames(it)
        }
    }

    private fun showDayNames(days: Collection<Int?>) {
        var daySummary = ""

        // Names follow the order of getOrderedWeekdays, not the order of days, and each
        // contributes its first two characters plus ", ".
        for (weekday in ScheduleUtils.getOrderedWeekdays()) {
            if (days.contains(weekday.first)) {
                daySummary += requireNotNull(weekday.second).substring(0, 2) + ", "
            }
        }

        // Drops the trailing separator: two matches give "Xx, Yy"; no matches leave an empty
        // string.
        if (daySummary.endsWith(", ")) {
            daySummary = daySummary.substring(0, daySummary.length - 2)
        }

        binding.daysText.text = daySummary
    }

    private fun showPlayable(playableId: PlayableIdentifier?, playableTitle: String?) {
        this.playableId = playableId

        // A null title falls back to the default playable string.
        if (playableTitle != null) {
            binding.playableItem.value = playableTitle
        } else {
            binding.playableItem.value = getString(R.string.defaultPlayableTitle)
        }
    }

    private fun setAlarmActive(isActive: Boolean) {
        binding.alarmSwitch.isChecked = isActive

        context?.run {
            // Active shows the time in the active colour at full opacity; inactive dims time and
            // days to 0.4 alpha.
            if (isActive) {
                binding.timeText.setTextColor(ContextCompat.getColor(this, R.color.colorActive))
                binding.timeText.alpha = 1f
                binding.daysText.alpha = 1f
            } else {
                binding.timeText.setTextColor(ContextCompat.getColor(this, R.color.colorInactive))
                binding.timeText.alpha = 0.4f
                binding.daysText.alpha = 0.4f
            }
        }
    }

    private fun showTimePicker() {
        val picker = MaterialTimePicker.Builder()
            .setTheme(R.style.AlarmTimePicker)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()

        picker.addOnPositiveButtonClickListener {
            // Only the positive button writes the time; the shown time changes when the view model
            // emits again and setTime runs.
            alarmClockViewModel.setAlarmTime(picker.hour, picker.minute)
        }
        // The child fragment manager ties the picker to this fragment's lifecycle.
        picker.show(childFragmentManager, AlarmClockFragment::class.java.simpleName)
    }

    private fun setTime(hour: Int, minute: Int) {
        // Kept so the next time picker starts at the currently shown time.
        this.hour = hour
        this.minute = minute
        val formattedTime =
            ScheduleUtils.getTimeString(TimeFormatHelper.forContext(context), hour, minute, true)
        binding.timeText.text = formattedTime
        binding.timeItem.description = formattedTime
    }

    @Suppress("SameParameterValue")
    private fun onAlarmActiveChanged(isChecked: Boolean) {

        if (!binding.alarmSwitch.isEnabled) {
            // Ignore if switch not enabled.
            return
        }

        Logger.info("onAlarmActiveChanged called with: isChecked = [%s]", isChecked)

        if (isChecked) {
            // Already granted goes straight to activation; otherwise the request result arrives
            // through onNotificationPermissionResult.
            if (NotificationPermissions.hasPostNotificationPermission(requireContext())) {
                // Already granted
                activateAlarm()
            } else {
                NotificationPermissions.requestNotificationPermission(this, launcher, ::onNotificationPermissionResult)
            }

        } else {
            // Switching off needs no permission checks and only clears the active flag.
            alarmClockViewModel.setActive(false)
        }
    }
    
    private fun onAlarmSwitchClicked(v: View) {
        // Override switch behaviour with custom logic of onAlarmActiveChanged()
        val currentChecked: Boolean = (v as SettingsItemTextSwitch).isChecked
        // Setting isChecked fires the checked-change listener, which runs onAlarmActiveChanged
        // with the new value.
        binding.alarmSwitch.isChecked = !currentChecked
    }

    private fun onAlarmPlayableClicked() {
        Logger.debug("onAlarmPlayableClicked with: mPlayableId = [%s]", playableId)
        val bundle = Bundle()
        bundle.putString("BUNDLE_KEY_TITLE", getString(R.string.selectPlayableTitle))
        // The key matches the one readArguments reads back.
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableId)

        Navigation.findNavController(requireView())
            .navigate(R.id.actionToPlayable, bundle, NavigationOptions.defaults())
    }

    private fun onNotificationPermissionDenied() {
        Logger.warn("Notification permission not granted")
        // The alarm is switched off first so the setting is not left active without permission.
        alarmClockViewModel.setActive(false)

        val view = view
        if (view != null) {
            // 6 seconds becomes 6000 ms, passed as a custom snackbar duration.
            val durationMs = TimeUnit.SECONDS.toMillis(6).toInt()
            val snackbar: Snackbar = SnackbarHelper
                .make(view, getString(R.string.notificationPermissionDenied), durationMs)
                .setAction(android.R.string.ok) {
                    // App details settings
                    val settingsIntent = Intent()
                    // This action with a "package:" URI of this app opens the system details page
                    // for the app, where the permission can be granted.
                    settingsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
                    settingsIntent.data = uri
                    startActivity(settingsIntent)
                }
            snackbar.show()
        }
    }

    private fun onNotificationPermissionResult(granted: Boolean?) {
        // A null result is treated as denied.
        if (granted == true) {
            activateAlarm()

        } else {
            onNotificationPermissionDenied()
        }
    }

    private fun activateAlarm() {
        // Missing policy access does not block activation: the snackbar is shown and the alarm is
        // still set active.
        if (!NotificationPermissions.hasPolicyAccess(requireContext())) {
            showPolicyAccessSnackbar()
        }

        alarmClockViewModel.setActive(true)
    }

    private fun onNotificationPolicyDenied() {
        Logger.warn("Notification policy permission not granted")

        val view = view
        if (view != null) {
            val durationMs = TimeUnit.SECONDS.toMillis(6).toInt()
            val snackbar: Snackbar = SnackbarHelper
                .make(view, getString(R.string.notificationPolicyDenied), durationMs)
            snackbar.show()
        }
    }

    private fun showPolicyAccessSnackbar() {
        // requireView throws if there is no view; the snackbar stays up until dismissed or its
        // action is tapped.
        val view = requireView()
        val snackbar: Snackbar = SnackbarHelper
            .make(view, getString(R.string.notificationPolicyAccessRequired), Snackbar.LENGTH_INDEFINITE)
            .setAction(android.R.string.ok) {
                // Policy screen
                NotificationPermissions.openPolicySettings(this)
            }
        snackbar.show()
        // Stored so showActiveAlarmSnackbar holds back while this one is shown or queued.
        currentSnackbar = snackbar
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 5: notification policy access
        if (requestCode == 5) {
            // Access is checked again rather than trusting resultCode, since the settings screen
            // returns no useful result.
            if (!NotificationPermissions.hasPolicyAccess(requireContext())) {
                onNotificationPolicyDenied()
            }
        }
    }
}
// endregion

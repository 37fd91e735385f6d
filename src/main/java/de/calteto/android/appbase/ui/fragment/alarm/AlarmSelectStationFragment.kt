package de.calteto.android.appbase.ui.fragment.alarm

import android.os.Bundle
import android.view.View
import adapter.StationAdapter
import appbase.R
import base.FragmentUtils
import compat.BundleUtils
import de.calteto.android.appbase.ui.fragment.ActionModuleFragment
import de.calteto.android.appbase.ui.fragment.BaseStationListFragment
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.StaticStationListSystemName
import de.calteto.android.domain.models.Station
import di.ComponentHolder
import flow.DataFlow
import listener.ChipSelectionListener
import logging.Logger
import module.ModuleType
import screen.ScreenType
import util.setVisibility
import viewmodel.AlarmClockViewModel

/**
 * The AlarmSelectStationFragment displays a list with only the last listened stations for the user.
 * Selecting one of the stations makes it the station of the alarm clock.
 */
class AlarmSelectStationFragment : BaseStationListFragment<Station, StationAdapter.ViewHolder>(), ChipSelectionListener {

    /**
     * Binds a custom alarm view model
     */
    lateinit var alarmClockViewModel: AlarmClockViewModel

    /**
     * Station passed in the arguments, selected when the view is created
     */
    private var playableIdentifier: PlayableIdentifier? = null

    /**
     * Fragment that is used if the radio station list is empty
     */
    private val actionModuleFragment: ActionModuleFragment by lazy {
        // Lazy, so each showEmptyScreen call reuses one instance. It uses getString, so the first
        // access must happen while the fragment is attached.
        createActionModuleFragment(this)
    }

    /**
     * Creates the [ActionModuleFragment] shown when there are no station list items
     *
     * @param rootFragment the parent fragment
     */
    private fun createActionModuleFragment(rootFragment: BaseStationListFragment<*, *>): ActionModuleFragment {
        // Both action targets open on initial tab 1.
        val categoryBundle = Bundle()
        categoryBundle.putInt(
            "BUNDLE_KEY_INITIAL_TAB",
            1
        )

        val secondaryBundle = Bundle()
        secondaryBundle.putInt(
            "BUNDLE_KEY_INITIAL_TAB",
            1
        )

        val arguments = ActionModuleFragment.Builder(
            "ActionModuleAlarm"
        )
            .setTitle(rootFragment.getString(R.string.alarm_title))
            .setSubtitle(rootFragment.getString(R.string.alarm_subtitle))
            .setDescription(rootFragment.getString(R.string.alarm_description))
            .setIcon(R.id.ic_alarm)
            .setSecondaryIcon(R.id.ic_stations)
            .setBundle(categoryBundle)
            .setSecondaryDescription(rootFragment.getString(R.string.alarm_secondary_description))
            .setSecondaryBundle(secondaryBundle)
            .setIconTint(R.id.primary)
            .setSecondaryIconTint(R.id.secondary)
            .build()
        val fragment = ActionModuleFragment.newInstance(arguments)

        return fragment
    }

    override fun createAdapter(): StationAdapter {
        return StationAdapter(
            false,
            alarmClockViewModel,
            playableHandler,
            this
        )
    }

    /**
     * An alarm must always keep one station, so a deselect that reaches here is treated as a
     * programming error.
     */
    override fun onChipDeselected(itemId: String) {
        // This action is not allowed! An alarm must always have one selected station
        throw IllegalStateException("You cannot deselect an alarm selection")
    }

    override fun setupView() {
        super.setupView()
        // Starts visible. showEmptyScreen hides it again when the list turns out empty.
        setVisibility(contentBinding.itemList, View.VISIBLE)
    }

    override fun injectComponent(component: ComponentHolder) {
        component.inject(this)
    }

    override fun getStationsFlow(): DataFlow<List<Station>> {
        return stationRepository.getStations(StaticStationListSystemName.LAST_LISTENED_STATIONS, null)
    }

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)

        if (arguments != null) {
            val key = "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER"
            // The bundle needs this class loader to unmarshal the PlayableIdentifier parcelable.
            arguments.classLoader = PlayableIdentifier::class.java.classLoader
            playableIdentifier = BundleUtils.getParcelable(
                arguments,
                key,
                PlayableIdentifier::class.java
            )
        }
    }

    override fun onChipSelected(itemId: String, itemTitle: String?, iconUrl: String?) {
        Logger.info("onChipSelected with itemId = [%s], itemTitle = [%s]", itemId, itemTitle)

        // Read the old id before selectStation overwrites it. Otherwise the previously selected
        // row would not be rebound and would keep showing as selected.
        val oldSelectedItemId = alarmClockViewModel.selectedStationId
        alarmClockViewModel.selectStation(itemId)

        val oldSelectedItemPosition = adapter.snapshot().items.indexOfFirst { it.id == oldSelectedItemId }
        val newSelectedItemPosition = adapter.snapshot().items.indexOfFirst { it.id == itemId }

        // indexOfFirst gives -1 when an id is not in the current snapshot, for example a null old
        // id or a row not loaded or filtered out. No single position can be targeted then, so
        // everything is rebound.
        if (oldSelectedItemPosition != -1 && newSelectedItemPosition != -1) {
            // Notify the adapter - rebinds the views
            adapter.notifyItemChanged(oldSelectedItemPosition)
            adapter.notifyItemChanged(newSelectedItemPosition)
        } else {
            // Notify the adapter - rebinds the views
            adapter.notifyDataSetChanged()
        }

        // Runs after the rows are rebound. Unlike selectStation, it also receives the title and
        // icon URL.
        alarmClockViewModel.updateSelection(itemId, itemTitle, iconUrl)
    }

    override fun isSearchEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // playableIdentifier is filled in handleArguments. When no station was passed, a null slug
        // is handed to selectStation unchanged.
        alarmClockViewModel.selectStation(playableIdentifier?.slug)
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.ALARM
    }

    override fun showEmptyScreen() {
        Logger.debug("showEmptyScreen called")

        // Guard this from calls when view is already destroyed
        if (this.view == null) {
            return
        }

        // Add the placeholder fragment into the empty placeholderContainer if it is not in state saved state
        if (!FragmentUtils.isStateSaved(childFragmentManager)) {
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit)
                .c(R.id.fragment_container, actionModuleFragment, ModuleType.ACTION_MODULE.tag())
                .j()
        }

        setVisibility(contentBinding.placeholderContainer, View.VISIBLE)
        setVisibility(contentBinding.itemList, View.GONE)
    }

    override fun onPlayButtonClicked(identifier: MediaIdentifier?) {
        // Not supported for alarm select view
        throw IllegalStateException("AlarmSelectStationFragment does not have a play button")
    }
}

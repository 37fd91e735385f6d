/*
 * Bottom sheet that reports a stream validation result for one playable. It reads the use case and
 * the identifier from its arguments, logs an analytics event on start, and shows a horizontal list
 * of similar stations. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated fills the button, the message and the list. Clicks routed from the adapter or the
 * button listener dismiss the sheet and go to positive or negative handling.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.calteto.android.appbase.ui.validation.ValidationResultUseCase
import de.calteto.android.base.consts.FilterBy
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.StaticStationListSystemName
import java.util.Arrays

class ValidationResultBottomSheet : BottomSheetDialogBase(0), ClickHandler {
    /**
     * Lazy, so the arguments are read on first use. requireArguments throws if the sheet has no
     * arguments, and the key is the class name.
     */
    private val useCase: ValidationResultUseCase by lazy {
        requireArguments().getSerializable(ValidationResultUseCase::class.java.name) as ValidationResultUseCase
    }
    private val playableIdentifier: PlayableIdentifier by lazy {
        requireArguments().getParcelable<PlayableIdentifier>(PlayableIdentifier::class.java.name) as PlayableIdentifier
    }

    /**
     * inject must set both before onViewCreated reads them.
     */
    lateinit var playableViewModel: FavoriteStationsViewModel
    lateinit var preferences: AccountManager

    /**
     * Cleared in onDestroyView so the sheet does not keep destroyed views, and every !! access
     * assumes a live view.
     */
    private var binding: FragmentBottomSheetValidationResultBinding? = null

    override fun inject(component: AppComponent) {
        playableViewModel = component.playableViewModelProvider.get()
        preferences = component.preferencesProvider.get()
    }

    override fun getParentView(): View? = parentFragment?.view

    /**
     * Valid only after onCreateView and before onDestroyView.
     */
    override fun createContentView(): View = binding!!.root

    /**
     * Dismisses first, then passes the use case's tracking value to the positive handler when
     * value is true and to the negative handler otherwise.
     */
    override fun onClick(position: Int, value: Boolean) {
        dismiss()

        if (value) {
            SettingsHelper.handlePositive(context, useCase.tracking.value)
        } else {
            SettingsHelper.handleNegative(context, useCase.tracking.value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomSheetValidationResultBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every start, so a sheet that is started again logs the event again.
     */
    override fun onStart() {
        super.onStart()

        val context: Context? = context
        val playableId = playableIdentifier
        val reason = useCase.toErrorReason()

        Logger.debug("[%s] called with: %s",
            "trackSheetStreamError",
            Arrays.toString(arrayOf(playableId))
        )
        val bundle = Bundle()
        // The event carries the playable's slug as stream id and the value of the error reason
        // from the use case.
        bundle.putString("stream_id", playableId.slug)
        bundle.putString("sheet_stream_error_reason", reason.value)
        AnalyticsEvents.logEvent(context, "show_sheet_stream_error", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Horizontal and not reversed.
        binding!!.srlStations.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding!!.srlStations.adapter = PlayableListAdapter(
            requireContext(),
            preferences,
            this
        )

        binding!!.btnStream.text = getString(useCase.bottomSheetStrings.buttonTextRes)
        binding!!.btnStream.setOnClickListener(SnackbarActionListener(12, this))

        binding!!.tvAlt.text = getString(useCase.bottomSheetStrings.messageRes)
        // 0 is View.VISIBLE.
        ViewUtils.setVisibility(binding!!.tvAlt, 0)

        val viewModel = playableViewModel
        val slug = playableIdentifier.slug
        val filterList: List<FilterBy> = useCase.filterList
        Logger.debug("getSimilarStationsFullList called with: playableId = [%s]", slug)
        val repository = viewModel.repository as FavoriteStationsRepository
        // Fetches the similar-stations static list for this slug, filtered by the use case's
        // filter list. Observing with viewLifecycleOwner stops updates when the view is destroyed,
        // before binding is cleared.
        repository.fetchStationList(
            StationListRequest(StaticListKey(StaticStationListSystemName.STATIONS_SIMILAR), 3, slug),
            filterList,
            2
        ).observe(viewLifecycleOwner
        ) { stations ->
            (binding!!.srlStations.adapter as PlayableListAdapter).submitList(stations)
        }
    }
}

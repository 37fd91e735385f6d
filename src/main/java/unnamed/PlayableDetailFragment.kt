/*
 * Hosts a Compose screen for one playable named by a bundle argument, with a module header whose
 * trailing icon shows whether the content is expanded. onCreateView reads viewModel and the
 * lateinit playableIdentifier, so injectDependencies and readArguments must already have run. It
 * picks a station or a general playable lookup by the identifier's type. It observes the result
 * with the view lifecycle owner and keeps it in currentSource so onDestroyView can remove those
 * observers. The expanded flag lives in expandedState and is saved in onSaveInstanceState,
 * restored in onCreate and flipped by toggleExpanded, which also rebuilds the header icon.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PlayableDetailFragment : BaseFragment2(), ComposeViewBinder {
    lateinit var viewModel: PlayableViewModel
    /**
     * Source observed for the current view; replaced on each onCreateView and used to remove its
     * observers.
     */
    var currentSource: ObservableData? = null
    lateinit var playableIdentifier: PlayableIdentifier

    val moduleHeader = StateHandlerHolder(23, false)

    /**
     * Starts collapsed; every update in this class changes only the expanded field.
     */
    val expandedState =
        MutableStateFlow(LineCountState(false, null, "", null, true))

    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get() as AccountManager
        cookieSyncer = component.cookieSyncerProvider.get() as CookieSyncer
        viewModel = component.playableViewModelProvider.get() as PlayableViewModel
    }

    /**
     * Null arguments do nothing; a bundle without the identifier only logs, leaving
     * playableIdentifier unset.
     */
    override fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            val tmpArg = BundleReader.readParcelable(
                PlayableIdentifier::class.java, arguments,
                arguments, "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            ) as Parcelable?
            if (tmpArg != null) {
                playableIdentifier = tmpArg as PlayableIdentifier
            } else {
                Logger2.missingValue(
                    "Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores only when the key was saved, so a fresh start keeps expanded false.
            if (it.containsKey("BUNDLE_KEY_EXPANDED")) {
                expandedState.update { expandedState ->
                    expandedState.copy(
                        expanded = it.getBoolean("BUNDLE_KEY_EXPANDED")
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view =
            ComposeView(requireContext()).also {
                ComposeViewSetup.setLifecycleContent(
                    it,
                    viewLifecycleOwner.lifecycle,
                    ComposeContent(-1591881087, true, FragmentContent(7, this))
                )
            }

        Log2.tree.logMessage("initModuleHeader called")
        // A new header state is created for every view, replacing any state from an earlier view.
        moduleHeader.headerState =
            MutableStateFlow(ModuleHeaderState(null, null, null, null, null, 2131166249, null, null))
        // Detach previous source if exists
        if (this.view != null) {
            currentSource?.removeObservers(viewLifecycleOwner)
        }

        // STATION identifiers use the station lookup; every other type uses the general playable
        // lookup.
        val source =
            if (playableIdentifier.type == PlayableType.STATION) {
                viewModel.getFullStationById(playableIdentifier)
            } else {
                viewModel.getFullPlayableById(playableIdentifier)
            }
        currentSource = source
        // Start listening
        val owner = viewLifecycleOwner
        source.observe(
            owner,
            ObserverAdapter(
                NamedTask("observe getFullPlayableById", PlayableUpdate(14, this), true, source, owner),
                13
            )
        )
        return view
    }

    fun updateExpandIcon() {
        val icon =
            if (expandedState.value.expanded) {
                R.drawable.ic_keyboard_arrow_up_24dp
            } else {
                R.drawable.ic_keyboard_arrow_down_24dp
            }
        val action = ExpandIconContent(0, icon, this)
        moduleHeader.setTrailingContent(
            ComposeContent(2083796449, true, action)
        )
    }

    fun toggleExpanded() {
        Log2.tree.logMessage("toggleExpandable called")
        // The flag is flipped first so updateExpandIcon reads the new value; false becomes true
        // and the up arrow is shown.
        expandedState.update { lineCountState ->
            lineCountState.copy(expanded = !lineCountState.expanded)
        }
        updateExpandIcon()
    }

    override fun onDestroyView() {
        // If view was created, we need to remove the observer
        if (view != null) {
            // Observers are removed before super.onDestroyView, while viewLifecycleOwner still
            // refers to this view.
            currentSource?.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Read back in onCreate under the same key.
        outState.putBoolean("BUNDLE_KEY_EXPANDED", expandedState.value.expanded)
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 9.) */
        fun newInstance(bundle: Bundle): PlayableDetailFragment {
            val fragment = PlayableDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * getBinding and bind both delegate to moduleHeader, so they work with the header state set in
     * onCreateView.
     */
    override fun getBinding(): BindingHolder {
        return moduleHeader.getBinding()
    }

    override fun bind(
        composeView: ComposeView?,
        lifecycle: Lifecycle,
        state: ComposeState?,
        colorOnPrimary: Int?,
        arrowUpIcon: Int?
    ) {
        moduleHeader.bind(composeView, lifecycle, state, colorOnPrimary, arrowUpIcon)
    }
}

/*
 * Lists the podcasts of a set of families for one podcast identifier. parseArguments reads both
 * values from the arguments bundle. onViewCreated runs later and collects the view model's
 * podcasts-of-families flow in the view lifecycle scope.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.tracking.trackables.Screen
import java.util.HashSet
import kotlinx.coroutines.launch
import unnamed.ErrorMessage
import unnamed.ParcelableReader
import unnamed.PodcastListFragmentBase

class PodcastOfFamiliesFullListFragment : PodcastListFragmentBase() {

    override val screen: Screen
        get() = Screen.FULL_LIST

    var playableIdentifier: PlayableIdentifier? = null
    var families: HashSet<String>? = null

    override fun parseArguments(arguments: Bundle?) {
        super.parseArguments(arguments)
        if (arguments != null) {
            val parcelable = ParcelableReader.readParcelable(
                PlayableIdentifier::class.java, arguments, arguments,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
            ) as Parcelable?
            if (parcelable != null) {
                // The identifier is stored before the families are checked, so a bundle without
                // families leaves the identifier set and families null.
                playableIdentifier = parcelable as PlayableIdentifier
                val stringArray = arguments.getStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES")
                if (stringArray != null) {
                    val list = listOf(*stringArray)
                    // The HashSet drops repeated names, so ["a", "b", "a"] becomes two entries.
                    families = HashSet(list)
                    return
                }
                ErrorMessage.fail("Required value was null.")
                return
            }
            ErrorMessage.fail("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The !! throws if either argument was missing or null. collect() drives the flow only
            // for its side effects, until the flow ends or the view is destroyed.
            viewModel.getPodcastsOfFamilies(playableIdentifier!!, families!!).collect()
        }
    }

}

/*
 * Shows a full station list loaded by a StationListLoadCoroutine launched in the view lifecycle
 * scope, so the load is cancelled when the view is destroyed.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import de.calteto.android.appbase.R
import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.StationListBaseFragment
import unnamed.StationListLoadCoroutine

class StationBySystemNameFullListFragment : StationListBaseFragment() {

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch { StationListLoadCoroutine(1, this@StationBySystemNameFullListFragment).run() }
    }

    /**
     * A null or blank listTitle falls back to the local stations header; for example "  " yields
     * that header.
     */
    override fun getScreenTitle(): String =
        listTitle?.takeUnless { str -> str.isBlank() }
            ?: getString(R.string.header_local_stations)
}

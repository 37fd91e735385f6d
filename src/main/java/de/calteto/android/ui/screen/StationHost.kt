/*
 * Shows station discovery as content under a search layout, passing the app name to it under
 * BUNDLE_KEY_APP_NAME, and sets the toolbar title after the base view is created.
 */
package de.calteto.android.ui.screen

import android.os.Bundle
import android.view.View

import unnamed.HostContent
import unnamed.ScreenLayout
import unnamed.StationDiscoverTracking
import unnamed.SearchHostFragment

class StationHost : SearchHostFragment() {

    override fun createSearchFragment(): ScreenLayout {
        return ScreenLayout()
    }

    override fun createContentFragment(): HostContent {
        val appName = getString(2132017225)
        val result = StationDiscoverTracking()
        // A new bundle is built here, so any arguments given to this host are not forwarded and
        // the content receives only the app name.
        val arguments = Bundle()

        arguments.putString("BUNDLE_KEY_APP_NAME", appName)
        result.arguments = arguments

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(2132018347))
    }
}

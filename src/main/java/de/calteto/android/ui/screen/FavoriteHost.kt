/*
 * Shows the favorites list as content under a search layout and sets the toolbar title once the
 * base view has been created.
 */
package de.calteto.android.ui.screen

import android.os.Bundle
import android.view.View

import unnamed.FavoritesFragment
import unnamed.HostContent
import unnamed.ScreenLayout
import unnamed.SearchHostFragment

class FavoriteHost : SearchHostFragment() {

    override fun createSearchFragment(): ScreenLayout {
        return ScreenLayout()
    }

    override fun createContentFragment(): HostContent {
        // The host's own arguments are passed to FavoritesFragment unchanged, so whoever opens
        // this host decides how the list is configured.
        val arguments = arguments
        val result = FavoritesFragment()
        result.arguments = arguments

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(2132018335))
    }
}

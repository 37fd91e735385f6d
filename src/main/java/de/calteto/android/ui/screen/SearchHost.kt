/*
 * Pairs a search layout with the search recommendation fragment as content and sets the toolbar
 * title after the base view has been created.
 */
package de.calteto.android.ui.screen

import android.os.Bundle
import android.view.View

import unnamed.HostContent
import unnamed.ScreenLayout
import unnamed.SearchRecommendationFragment
import unnamed.SearchHostFragment

class SearchHost : SearchHostFragment() {

    override fun createSearchFragment(): ScreenLayout {
        return ScreenLayout()
    }

    override fun createContentFragment(): HostContent {
        // The content fragment is created without arguments, so nothing from this host's own
        // arguments reaches it.
        return SearchRecommendationFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(2132018343))
    }
}

package de.calteto.android.appbase.ui.fragment

// StationDetailFragment.createDetailFragment, cut (not copied) while StationDetailFragment2 (the
// station's detail player with its modules: similar stations, families, songs, ads) and its base
// BasePlayableFragment/BaseDetailPlayerFragment do not compile. It moves back into StationDetailFragment
// (as the override of BasePlayableDetailFragment.createDetailFragment, return type Fragment) once they
// do. Out of the build (not in sources.txt).
// Imports it needs there: unnamed.StationDetailFragment2, unnamed.BaseDetailPlayerFragment.

    override fun createDetailFragment(): BaseDetailPlayerFragment {
        val identifier = playableIdentifier
        // Throws if isAdAllowed has no value yet, so this must only be called after that value is
        // set.
        val value = isAdAllowed.value!!
        val bundle = Bundle().apply {
            putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", value)
            putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        }
        return StationDetailFragment2().apply {
            arguments = bundle
        }
    }


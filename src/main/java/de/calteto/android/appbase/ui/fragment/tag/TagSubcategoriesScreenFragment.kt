/*
 * Hosts a TagSubCategoriesFragment as the body of a toolbar screen for a single tag. restoreState
 * keeps the tag from the bundle. createBodyFragment gives the new child fragment that tag in its
 * arguments, and onViewCreated shows the tag name as the toolbar title. Both createBodyFragment
 * and onViewCreated read selectedTag, so restoreState must have found the tag first.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.tracking.trackables.Screen

import unnamed.AppComponent
import unnamed.AppLog
import unnamed.BaseToolbarFragment
import unnamed.BundleUtils
import unnamed.ConfigRepository
import unnamed.DebugModeAware
import unnamed.ErrorReporter
import unnamed.TagSubCategoriesFragment
import unnamed.UserAuthController

/**
 * Standalone screen, which wraps {@link TagSubCategoriesFragment}.
 */
class TagSubcategoriesScreenFragment : BaseToolbarFragment() {

    lateinit var selectedTag: TagWithSubTags

    /**
     * Only the three base dependencies are injected. This screen needs no view model of its own.
     */
    override fun configureDaggerComponent(diComponent: AppComponent) {
        configRepository = diComponent.configRepositoryProvider.get() as ConfigRepository
        userAuthController = diComponent.userAuthControllerProvider.get() as UserAuthController
        debugModeAware = diComponent.debugModeAwareProvider.get() as DebugModeAware
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)


        // When the tag is missing an error is reported and selectedTag stays unset. A null bundle
        // skips the whole block.
        bundle?.run {
            (BundleUtils.getParcelableCompat(
                TagWithSubTags::class.java, this, this, KEY_SELECTED_TAG, TagWithSubTags::class.java
            ) as Parcelable?)?.let { t ->
                selectedTag = t as TagWithSubTags
            } ?: ErrorReporter.report("Bundle did not contain value for {$KEY_SELECTED_TAG}")
        }
    }

    override fun getScreen(): Screen = Screen.FULL_LIST

    override fun createBodyFragment(): TagSubCategoriesFragment {
        val tag = selectedTag
        return TagSubCategoriesFragment().apply {
            arguments = Bundle().apply {
                // The tag is stored under KEY_SELECTED_TAG, the same key this class reads in its
                // own restoreState.
                putParcelable(KEY_SELECTED_TAG, tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.logger.debug("onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated and uses the tag stored by restoreState for the title.
        setToolbarTitle(selectedTag.tag.name)
    }

    companion object {
        private const val KEY_SELECTED_TAG = "BUNDLE_KEY_TAG"
    }

}

/*
 * A fragment that shows one carousel for the tag from its arguments and one for each of its
 * sub-tags. parseArguments must set selectedTag before onViewCreated builds the modules. Each
 * carousel gets a module bundle and a row limit from resources, and the modules are committed once
 * after all are added.
 */
package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.DynamicPodcastListSystemName
import de.calteto.android.base.consts.DynamicStationListSystemName
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.tracking.trackables.Screen

class TagSubCategoriesFragment : BaseFragment() {

    lateinit var selectedTag: TagWithSubTags

    /**
     * Throws IllegalArgumentException when the arguments are null or lack the tag.
     */
    override fun parseArguments(arguments: Bundle?) {
        super.parseArguments(arguments)

        val bundle = requireNotNull(arguments)
        selectedTag = requireNotNull(bundle.parcelable<TagWithSubTags>("BUNDLE_KEY_TAG")) {
            "Bundle did not contain value for {BUNDLE_KEY_TAG}"
        }
    }

    override fun getExtraTabs(): MutableSet<TabConfig>? {
        return null
    }

    override fun createPresenter(): TrackableScreen {
        return TagSubCategoriesPresenter()
    }

    fun addTagCarousel(carouselAdapter: CarouselAdapter, tags: TagWithSubTags) {
        val tag = tags.tag

        val limits = requireContext().resources
        // The STATION type uses the stations limit resource, and every other type uses the
        // podcasts one.
        val rowCount = (if (tag.type.playableType == PlayableType.STATION) {
            limits.getInteger(R.integer.carousel_rows_limit_social_stations)
        } else {
            limits.getInteger(R.integer.carousel_rows_limit_social_podcasts)
        })

        AppLogger.tree.debug("showSubCategories add: name = [%s], limit = [%d]", tag.tagId, rowCount)

        // PODCAST yields a podcast list and any other type a station list, both keyed by tagId.
        val listName: ListSystemName = if (tag.type.playableType == PlayableType.PODCAST)
            DynamicPodcastListSystemName(tag.tagId) else
            DynamicStationListSystemName(tag.tagId)

        val screen: ScreenTrackable = Screen.FULL_LIST
        val bundle = Bundle()
        val screenId = screen.getTrackingName()
        bundle.putString("BUNDLE_KEY_SCREEN_NAME", screenId)
        // The module key is derived from the full-list screen's tracking name.
        bundle.putString("BUNDLE_KEY_MODULE_KEY", ModuleKey.PODCASTS_BY_SUBCATEGORIES.buildKey(screenId))
        bundle.putBoolean("BUNDLE_KEY_IS_SUBMODULE", false)
        bundle.putInt("BUNDLE_KEY_MODULE", 43)
        bundle.putParcelable("BUNDLE_KEY_TAG", tags)

        CarouselHelper.addList(bundle, listName, rowCount, tag.name, DisplayType.CAROUSEL)

        // the module type follows the playable type of the selected tag
        val type = selectedTag.tag.type
        // Because this reads selectedTag and not tags, sub-tag carousels take the parent's type:
        // 20 for a station parent, 19 otherwise.
        val isStation = type.playableType == PlayableType.STATION
        bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false)
        val viewType = if (isStation) 20.toByte() else 19.toByte()
        carouselAdapter.addModule(bundle, ModuleFactory(viewType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val carouselAdapter = getCarouselAdapter()
        addTagCarousel(carouselAdapter, selectedTag)

        val subTags = selectedTag.subTags
        for (tag in subTags) {
            // Sub-tags are wrapped with no sub-tags of their own, so only one level is shown; an
            // empty list leaves just the main carousel.
            addTagCarousel(carouselAdapter, TagWithSubTags(tag, emptyList()))
        }
        // Commits once, after the main and all sub-tag modules have been added.
        carouselAdapter.commitModules()
    }
}

/*
 * Builds the ordered list of home sections: a favorite-stations section when stored station
 * entries exist, then one section per station sub-type, then one section per highlight. Highlights
 * come from the first value of the highlight repository's update stream and are skipped in testing
 * or when that value is not a success. Sections are created through MeasurementApi with the
 * context and source name given at construction.
 */
package unnamed

import android.content.Context
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.firebase.Highlight

class HomeSectionsLoader(
    val context: Context,
    val stationRepository: FlowOwner,
    val highlightRepository: HighlightSource,
    val sourceName: String
) : SuspendingAdapter() {

    override suspend fun loadHomeSections(appName: String): List<Section> {
        val sections = mutableListOf<Section>()
        // The favorites section is added, and listed first, only when the station repository
        // reports entries of type STATION.
        if (stationRepository.hasEntries(PlayableType.STATION)) {
            sections.add(
                MeasurementApi.createSection(SectionType.FAVORITE_STATIONS, context, sourceName)
            )
        }
        val stationTypes = SectionType.STATION.subTypes()
        val stationSections = ArrayList<Section>(CollectionUtils.collectionSizeOrDefault(stationTypes, 10))
        for (sectionType in stationTypes) {
            val section = MeasurementApi.createSection(sectionType, context, sourceName)
            stationSections.add(section)
        }
        sections.addAll(stationSections)
        sections.addAll(loadHighlights())
        return sections
    }

    suspend fun loadHighlights(): List<Section> {
        if (ObjectsUtil.isTesting) {
            return emptyList()
        }
        // Only the first emitted value is used, so later highlight updates do not change the
        // returned sections.
        val highlightsResult = highlightRepository.highlightsUpdates().firstValue()
        if (highlightsResult is HighlightSuccess) {
            Log2.logger.log("fetchHighlightTitles found %s", highlightsResult.data)
            // A missing or empty highlight collection yields no sections
            @Suppress("UNCHECKED_CAST")
            return (highlightsResult.data as Collection<Highlight>?).orEmpty().map { highlight ->
                Pair2(highlight.getSystemName(), highlight.getName())
            }.filter {
                // Highlights with an empty system name are dropped, since that name becomes the
                // section's item id.
                it.first.isNotEmpty()
            }.map {
                val systemName = it.first
                val name = it.second
                val itemId = ItemId(systemName, ItemType.HIGHLIGHT_CONTAINER)
                MeasurementApi.createHighlightSection(
                    itemId = itemId,
                    context = context,
                    sectionTitle = name,
                    sectionInfo = R.string.default_item_info,
                    drawable = DrawableLoader.load(context, R.drawable.ic_empty_highlight)
                )
            }
        } else {
            Log2.logger.log("fetchHighlightTitles empty: %s", highlightsResult)
            return emptyList()
        }
    }
}

/*
 * Loads the media items for a node in one of two ways chosen by purpose: 0 reads favorites and
 * recents once from a local store and merges them, while any other value parses the node id into a
 * type and a name and reads the matching station list. data must be of the source type that the
 * chosen branch casts it to. Both branches map the loaded models into MediaContent.
 */
package unnamed

import de.calteto.android.base.consts.FirebaseListSystemName
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable

class NodeItemsFetcher(
    private val purpose: Byte,
    private val data: Any?,
) : SuspendingAdapter() {

    override suspend fun fetchItems(nodeId: String): List<MediaContent?> {
        return when (purpose.toInt()) {
            0 -> fetchHighlights(data as SyncContract)
            else -> fetchStations(nodeId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchHighlights(source: SyncContract): List<MediaContent?> {
        // Each list is capped at 2 items in debug builds and 15 otherwise.
        val favoritesLimit = if (AppConfig.isDebugBuild) 2 else 15
        val localStore = (source as FavoritesAndRecentsSync).localStore
        val favorites = CommonUtils.distinctFlow(
            FlowOps.mapWith(localStore.observeFavorites(favoritesLimit), TokenReplacer(25))
        )
        val recentsLimit = if (AppConfig.isDebugBuild) 2 else 15
        val recents = CommonUtils.distinctFlow(
            FlowOps.mapWith(localStore.observeRecents(recentsLimit), TokenReplacer(26))
        )
        // Both flows are combined and a single pair of results is taken; favorites go into the
        // merged list before recents.
        val results = FlowTerminals.firstMatching(
            CombinedFlow(favorites, recents, FlowSupport(3, null, 4)),
            KeyedMapStage(2, null, 5),
        ) as ValuePair
        val favoritesResult = results.first as HighlightResult
        val recentsResult = results.second as HighlightResult
        val items = buildList<Streamable> {
            // A result that is not HighlightSuccess adds nothing, so one failed list still leaves
            // the other list's items.
            if (favoritesResult is HighlightSuccess<*>) {
                addAll(favoritesResult.data as Collection<Streamable>)
            }
            if (recentsResult is HighlightSuccess<*>) {
                addAll(recentsResult.data as Collection<Streamable>)
            }
        }
        // The merged list is reordered by applyOrdering before each item is converted.
        return (CollectionOps.applyOrdering(ResponseProcessor(11), items) as Iterable<Streamable>)
            .map { MediaItemUtils.fromStreamable(it, false, false) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchStations(nodeId: String): List<MediaContent?> {
        DebugLog.tree.debug("fetchItems called with: nodeId = $nodeId")
        val source = data as HighlightSource
        // indexOf finds the first '#', so for "STATION#a#b" the name is "a#b"; ItemType.valueOf
        // throws for a type name that matches no constant.
        val separator = nodeId.indexOf("#")
        // node ids have the form "<ItemType>#<name>"; without a type they are treated as stations
        val node = if (separator < 0) {
            val message = "Invalid node name: $nodeId"
            // A missing '#' is recorded as an error without being thrown, and the whole id is then
            // used as a station name.
            ErrorHandler.recordException(IllegalArgumentException(message), null)
            Pattern3(nodeId, ItemType.STATION)
        } else {
            val typeName = StringOps.prefix(separator, nodeId)
            val name = nodeId.substring(separator + 1)
            Pattern3(name, ItemType.valueOf(typeName))
        }
        val listName = FirebaseListSystemName(node.nodeName)
        val localStore = (source as DefaultTagsSource).localStore
        val request = ListRequest(ListKey(listName), null, null)
        val result = QueryHelper.awaitFirst(
            CommonUtils.distinctFlow(FlowOps.mapWith(localStore.observeList(request), MappingFunction(25)))
        ) as HighlightResult
        // Any result other than HighlightSuccess yields an empty list rather than an error.
        return if (result is HighlightSuccess<*>) {
            (result.data as Iterable<Station>).map { MediaItemUtils.fromStation(it, false, false) }
        } else {
            emptyList()
        }
    }
}

/*
 * Builds a layout item from a JSON map. A CompositeConfig parsed from the same map supplies the
 * shared properties that the overrides forward. init then reads the required view and the optional
 * initial state and identifier.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap

class ViewModelDescriptor(
    json: JsonMap
) : BaseLayoutItem() {

    // Composition
    @JvmField
    val properties: CompositeConfig = CompositeConfig(json)
    override val items: List<Any> get() = properties.items
    override val decoration: DecorationConfig? get() = properties.decoration
    override val type: ViewStore get() = properties.type
    override val visibility: VisibilityInfo get() = properties.visibility
    override val spacing: List<Any> get() = properties.spacing
    override val shape: CornerShape get() = properties.shape
    override val margins: List<Any> get() = properties.margins
    override val alignment: BorderConfig get() = properties.alignment
    // End composition

    @JvmField
    val initialState: JsonMap?

    @JvmField
    val identifier: String?

    override val children: List<EpisodeListItem>

    init {
        // A map without "view" throws JsonException. Otherwise the view built by ViewFactory
        // becomes the only child, wrapped in EpisodeListItem.
        val viewJson = json.get("view") ?: throw JsonException("Missing required field: 'view'")
        val view: BaseAction = ViewFactory.create(viewJson.optMap())
        initialState = json.get("initial_state")?.optMap()
        identifier = json.get("identifier")?.optString()
        children = ListUtils.listOf(EpisodeListItem(view))
    }

}

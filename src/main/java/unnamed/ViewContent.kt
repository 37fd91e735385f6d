/*
 * Parses a layout item from a JSON map that holds one nested view: shared settings come from
 * CompositeConfig, the identifier from IdentifierParsing, and the required 'view' map goes through
 * ViewFactory. Most interface properties forward to the parsed config, while views exposes a
 * single-item list wrapping the parsed view.
 */
package unnamed

import com.urbanairship.json.JsonMap

class ViewContent(json: JsonMap) : BaseLayoutItem(), LayoutContainer, IdentifiedNode {

    val properties: CompositeConfig
    val identifierHolder: IdentifierHolder
    val viewModel: BaseAction
    val items: List<ListItem>

    init {
        properties = CompositeConfig(json)
        identifierHolder = IdentifierParsing.fromJson(json)

        val value = json.get("view")

        // A missing 'view' key is logged and then fails construction with a NullPointerException.
        if (value == null) {
            ParseErrorLogger.missingField("Missing required field: 'view'")

            throw NullPointerException()
        }

        val view = value.optMap()

        // A 'view' value that is present but is not a JSON map also fails construction.
        if (view == null) {
            throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
        }

        this.viewModel = ViewFactory.fromJson(view)
        this.items = CollectionUtils2.listOfOne(ListItem(viewModel))
    }

    override val actions: List<*>
        get() = properties.actions

    override val alignment: CornerShape
        get() = properties.alignment

    override val identifier: String
        get() = identifierHolder.identifier

    override val children: List<*>
        get() = properties.children

    override val layout: BorderConfig
        get() = properties.layout

    override val visibility: VisibilityInfo
        get() = properties.visibility

    override val type: ViewStore
        get() = properties.type

    override val overlays: List<*>
        get() = properties.overlays

    override val views: List<*>
        get() = items

    override val style: StyleInfo
        get() = properties.style
}

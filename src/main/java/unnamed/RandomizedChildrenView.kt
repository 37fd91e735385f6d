/*
 * Builds a layout item from a JsonMap and forwards the shared view properties to a CompositeConfig
 * parsed from the same map. Children come from the required "items" list, and each entry becomes a
 * ChildItemView. When "randomize_children" is true, that list is shuffled once during
 * construction.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap

internal class RandomizedChildrenView(json: JsonMap) : BaseLayoutItem() {

    val compositeConfig: CompositeConfig = CompositeConfig(json)

    /**
     * A missing key and a value that reads as non-boolean both give false.
     */
    val randomizeChildren: Boolean = json.get("randomize_children")?.getBoolean(false) ?: false

    val direction: DirectionType = DirectionType.from(json.c("direction"))

    /**
     * A missing "items" throws JsonException, and each entry must be a map. Because any shuffle
     * happens here, later reads never reorder the children.
     */
    val items: List<ChildItemView> =
        ((json.get("items") ?: throw JsonException("Missing required field: 'items'")).optList() as JsonList)
            .map { ChildItemView(it.requireMap()) }
            .let { list ->
                // Shuffle a mutable copy when the children are to be randomized
                if (randomizeChildren) list.toMutableList().apply { shuffle() } else list
            }

    /**
     * This is the same list instance as items, so both keep the same order.
     */
    override val children: List<ChildItemView> = items

    /**
     * Null unless "accessibility_role" is present as a map.
     */
    val accessibilityRole: VariantHolder2? =
        CollectionUtils2.optionalMap(json, "accessibility_role")?.let { VariantHolder2(it, 11.toByte()) }

    override val type: ViewType
        get() = compositeConfig.type

    override val style: BackgroundBorders?
        get() = compositeConfig.style

    override val visibility: ViewVisibility?
        get() = compositeConfig.visibility

    override val tags: List<String>?
        get() = compositeConfig.tags

    override val cornerRadius: CornerShape?
        get() = compositeConfig.cornerRadius

    override val dimensions: List<String>?
        get() = compositeConfig.dimensions

    override val alignment: BorderConfig?
        get() = compositeConfig.alignment

    override val extras: List<*>?
        get() = compositeConfig.extras
}

/*
 * Builds a config from a JSON map with a required list of items, each parsed by parseListItem, and
 * optional view overrides.
 */
package unnamed

import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.requireField

class ItemsListConfig(json: JsonMap) : JsonBaseConfig(json) {

    val items: List<Any?>

    val viewOverrides: ServiceFactoryHolder?

    init {
        // Construction fails when items is missing.
        items = json.requireField<JsonList>("items").map { parseListItem(it) }
        viewOverrides = CollectionUtils2.optionalMap(json, "view_overrides")?.let { ServiceFactoryHolder(it) }
    }
}

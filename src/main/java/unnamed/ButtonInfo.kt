/*
 * Parses a button description from JSON. The required name and optional properties are read
 * directly, and every view-level attribute is forwarded to a CompositeConfig built from the same
 * map.
 */
package unnamed

import com.urbanairship.json.JsonMap
import com.urbanairship.json.optionalField
import com.urbanairship.json.requireField

internal class ButtonInfo(json: JsonMap) : BaseAction() {

    /**
     * Parsed once at construction; every override below reads through it.
     */
    private val baseInfo = CompositeConfig(json)

    /**
     * requireField fails construction when "name" is absent, while a missing "properties" just
     * leaves that field null.
     */
    val name: String = json.requireField("name")
    val properties: JsonMap? = json.optionalField("properties")

    override val visibility: Visibility?
        get() = baseInfo.visibility

    override val placement: Placement?
        get() = baseInfo.placement

    override val type: ViewStore?
        get() = baseInfo.type

    override val children: List<BaseViewInfo>?
        get() = baseInfo.children

    override val rules: List<Rule>?
        get() = baseInfo.rules

    override val tags: List<String>?
        get() = baseInfo.tags

    override val dimensions: BorderConfig?
        get() = baseInfo.dimensions

    override val action: CornerShape?
        get() = baseInfo.action

}

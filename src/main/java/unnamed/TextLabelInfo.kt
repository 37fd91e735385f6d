/*
 * Builds a text label's view model from a JSON map, reading every field once in the constructor.
 * Shared view properties such as type, visibility, border, background and actions come from a
 * CompositeConfig and a ContentDescriptor built from the same map. The interface getters below
 * only forward to those two objects. Only 'text' is required; every other field is left null when
 * its key is absent.
 */
package unnamed

import com.urbanairship.json.JsonValue
import java.util.Locale

class TextLabelInfo(json: JsonMap) : BaseAction(), ViewInfo {
    val config: CompositeConfig
    val descriptor: ContentDescriptor
    val text: String
    val ref: String?
    val refs: ArrayList<String>?
    val iconStart: IconInfo?
    val iconEnd: IconInfo?
    val textAppearance: TextAppearance?
    val markdown: MarkdownItems?
    val accessibilityRole: AccessibilityRole?
    val viewOverrides: ViewOverrides?
    val labels: Labels?
    val isAccessibilityAlert: Boolean?

    init {
        this.config = CompositeConfig(json)
        this.descriptor = ContentDescriptor(json)
        val textValue: JsonValue? = json.a("text")
        // 'text' is the only key whose absence is reported to ParseErrorLogger as a parse failure.
        if (textValue == null) {
            ParseErrorLogger.fail("Missing required field: 'text'")
        }
        this.text = textValue.optString()
        val refValue: JsonValue? = json.a("ref")
        this.ref = if (refValue == null) null else refValue.optString()
        val refsValue: JsonValue? = json.a("refs")
        // refs stays null unless 'refs' yields a list; an empty list gives an empty ArrayList, not
        // null.
        val list: JsonList? = if (refsValue == null) null else refsValue.optList()
        val refList: ArrayList<String>?
        if (list != null) {
            refList = ArrayList(CollectionUtils2.sizeOrDefault(list, 10))
            for (item in list.a) {
                // Every element goes through requireString, so refs holds only strings, in source
                // order.
                refList.add(item.requireString())
            }
        } else {
            refList = null
        }
        this.refs = refList
        val iconStartMap = CollectionUtils2.optMap(json, "icon_start")
        this.iconStart = if (iconStartMap == null) null else ObjectsUtil.parseIcon(iconStartMap)
        val iconEndMap = CollectionUtils2.optMap(json, "icon_end")
        this.iconEnd = if (iconEndMap == null) null else ObjectsUtil.parseIcon(iconEndMap)
        // text_appearance is passed straight to the parser via json.c, without the null check used
        // for the other optional maps.
        this.textAppearance = ValueParser.parseTextAppearance(json.c("text_appearance"))
        val markdownMap = CollectionUtils2.optMap(json, "markdown")
        this.markdown = if (markdownMap == null) null else MarkdownItems(markdownMap, 12.toByte())
        val roleMap = CollectionUtils2.optMap(json, "accessibility_role")
        if (roleMap == null) {
            this.accessibilityRole = null
        } else {
            val typeValue: JsonValue? = roleMap.a("type")
            val optString = if (typeValue == null) null else typeValue.optString()
            var role: AccessibilityRole? = null
            if (optString != null) {
                // Lowercasing with Locale.ROOT makes the match case-insensitive and independent of
                // the device locale, so 'Heading' and 'HEADING' both select HEADING.
                val lowercase = optString.lowercase(Locale.ROOT)
                val accessibilityRoleType: AccessibilityRoleType?
                if (lowercase == "heading") {
                    accessibilityRoleType = AccessibilityRoleType.HEADING
                } else {
                    accessibilityRoleType = null
                }
                // Any type other than heading, such as 'button', maps to a null role, as does a
                // role map without a 'type'.
                role = when (accessibilityRoleType) {
                    AccessibilityRoleType.HEADING -> {
                        val levelValue: JsonValue? = roleMap.a("level")
                        // A heading without an explicit level is treated as level 1
                        val level = if (levelValue == null) 1 else levelValue.getInt(0)
                        // Example: {"type":"heading","level":3} gives AccessibilityRole(3), while
                        // {"type":"heading"} gives level 1.
                        AccessibilityRole(level)
                    }
                    null -> null
                }
            }
            this.accessibilityRole = role
        }
        val overridesMap = CollectionUtils2.optMap(json, "view_overrides")
        this.viewOverrides = if (overridesMap == null) null else ViewOverrides(overridesMap)
        val labelsMap = CollectionUtils2.optMap(json, "labels")
        this.labels = if (labelsMap == null) null else Labels(labelsMap)
        val alertValue: JsonValue? = json.a("is_accessibility_alert")
        // An absent key gives null, so an unset flag stays distinct from an explicit false.
        this.isAccessibilityAlert = if (alertValue == null) null else alertValue.getBoolean(false)
    }

    /**
     * These getters hold no state of their own; what a label reports changes only through config
     * or descriptor.
     */
    override fun getHandlers(): List<*>? {
        return this.config.handlers
    }

    override fun getDescriptionSpec(): DescriptionSpec {
        return this.descriptor.descriptionSpec
    }

    override fun getBackgroundBorders(): BackgroundBorders? {
        return this.config.backgroundBorders
    }

    override fun getContentDescription(): String {
        return this.descriptor.contentDescription
    }

    override fun getType(): ViewType {
        return this.config.type
    }

    override fun getVisibility(): ViewVisibility {
        return this.config.visibility
    }

    override fun getBehaviors(): List<*>? {
        return this.config.behaviors
    }

    override fun getBackgroundColor(): ColorSpec? {
        return this.config.backgroundColor
    }

    override fun getActions(): List<*>? {
        return this.config.actions
    }

    override fun getBorder(): BorderConfig {
        return this.config.border
    }
}

/*
 * Describes a node's label settings and keeps a LayoutModifierBase node in line with them. create
 * copies every setting onto a fresh node. update copies only what changed and marks text, layout
 * or colors as needing work. Changed settings are also written into the node's state object, and
 * the matching invalidations run only while the node is attached.
 */
package unnamed

/**
 * Node element that holds the label settings and applies them to a [LayoutModifierBase] node.
 */
class NodeSpec(
    val label: String,
    val sortOption: ColorSet,
    val icon: IconSource,
    mode: Int,
    val showCount: Boolean,
    val limit: Int,
    enabled: Int
) : NodeElement<LayoutModifierBase>() {
    /**
     * Narrowed to a Byte, so values wrap outside -128..127; for example 300 becomes 44.
     */
    val mode = mode.toByte()
    /**
     * Any non-zero value means enabled.
     */
    val enabled = enabled != 0

    override fun create(): LayoutModifierBase = LayoutModifierBase().also {
        it.label = label
        it.sortOption = sortOption
        it.icon = icon
        it.mode = mode
        it.showCount = showCount
        it.limit = limit
        it.enabled = enabled
    }

    override fun update(node: LayoutModifierBase) {
        var newLabel = false
        var needsLayout = false

        // Colors are only checked when the sortOption instance differs; the same reference counts
        // as compatible.
        val incompatibleColors = if (node.sortOption !== sortOption) {
            !sortOption.colors.isCompatible(node.sortOption.colors)
        } else {
            false
        }

        if (node.label != label) {
            node.label = label
            node.cachedLayout = null
            newLabel = true
        }
        // This assignment sets needsLayout fresh from the sortOption check; the checks below can
        // only set it to true.
        needsLayout = !node.sortOption.isEquivalent(sortOption)
        node.sortOption = sortOption
        if (node.enabled != enabled) {
            node.enabled = enabled
            needsLayout = true
        }
        if (node.limit != limit) {
            node.limit = limit
            needsLayout = true
        }
        if (node.showCount != showCount) {
            node.showCount = showCount
            needsLayout = true
        }
        if (node.icon != icon) {
            node.icon = icon
            needsLayout = true
        }

        if (node.mode != mode) {
            node.mode = mode
            needsLayout = true
        }

        if (newLabel || needsLayout) {
            // The state gets all of the node's values, not just the changed ones. The flags shift
            // two bits left and set bit 1, so flags 1 become 6.
            node.ensureState().apply {
                this.label = node.label
                this.sortOption = node.sortOption
                this.icon = node.icon
                this.mode = node.mode
                this.showCount = node.showCount
                this.limit = node.limit
                this.enabled = node.enabled
                flags = flags shl 2 or 2L
                reset()
            }
        }

        if (node.isAttached) {
            // Content is invalidated for colors only when cached text exists that could show the
            // old colors.
            if (newLabel || (incompatibleColors && node.cachedText != null)) {
                ContentInvalidation.invalidate(node)
            }
            if (newLabel || needsLayout) {
                LayoutInvalidation.invalidate(node)
                RenderInvalidation.invalidate(node)
            }
            if (incompatibleColors) {
                RenderInvalidation.invalidate(node)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeSpec) return false

        // Compares mode as a Byte and enabled as a Boolean, so specs built with mode 0 and 256 are
        // equal.
        return label == other.label &&
            sortOption == other.sortOption &&
            icon == other.icon &&
            mode == other.mode &&
            showCount == other.showCount &&
            limit == other.limit &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + sortOption.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + showCount.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + if (enabled) 1 else 0
        return 31 * result
    }
}

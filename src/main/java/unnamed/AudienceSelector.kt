/*
 * Models an audience condition as a tree of atomic, AND, OR and NOT nodes. Each node can write
 * itself to JSON and evaluate itself recursively against a timestamp, platform info and resource
 * holder. Evaluation descends into the children, stops AND and OR early once the outcome is
 * decided, and merges the child results it collected.
 */
package unnamed

import com.urbanairship.json.JsonValue

internal sealed class AudienceSelector : JsonSerializable {

    /**
     * Each node kind is written as a map with a "type" tag plus its own payload key: "selectors"
     * for AND/OR, "audience" for atomic, "selector" for NOT, so children serialize recursively.
     */
    override fun toJsonValue(): JsonValue {
        val json = when (this) {
            is AndSelector -> {
                jsonMapOf("type" to SelectorType.AND, "selectors" to selectors)
            }
            is AtomicSelector -> {
                jsonMapOf("type" to SelectorType.ATOMIC, "audience" to audience)
            }
            is NotSelector -> {
                jsonMapOf("type" to SelectorType.NOT, "selector" to selector)
            }
            is OrSelector -> {
                jsonMapOf("type" to SelectorType.OR, "selectors" to selectors)
            }
            else -> Unreachable.fail()
        }

        return JsonValue.wrap(json)
    }

    suspend fun evaluate(
        timestamp: Long, platformInfo: PlatformInfo, resourceHolder: ResourceHolder
    ): MergeResult {

        return when (this) {
            is AtomicSelector -> {
                audience.evaluate(timestamp, platformInfo, resourceHolder)
            }
            is NotSelector -> {
                val childResult = selector.evaluate(timestamp, platformInfo, resourceHolder)
                // NOT flips only the match flag and keeps the child's info unchanged.
                MergeResult(!childResult.matched, childResult.info)
            }
            is AndSelector -> {
                if (selectors.isEmpty()) {
                    return MergeResult.TRUE // An empty AND matches
                }

                // Only children up to and including the deciding one are evaluated and collected.
                // For example, with children [true, false, true] only the first two reach
                // ResultMerger.combine.
                val childResults = mutableListOf<MergeResult>()
                for (child in selectors) {
                    val result = child.evaluate(timestamp, platformInfo, resourceHolder)
                    childResults.add(result)
                    // A single false decides an AND, so later children are not evaluated
                    if (!result.matched) break
                }

                ResultMerger.combine(childResults) { and(it.matched) }
            }
            is OrSelector -> {
                if (selectors.isEmpty()) {
                    // An empty OR matches nothing, the counterpart of an empty AND matching
                    // everything.
                    return MergeResult.FALSE
                }

                val childResults = mutableListOf<MergeResult>()
                for (child in selectors) {
                    val result = child.evaluate(timestamp, platformInfo, resourceHolder)
                    childResults.add(result)
                    // A single true decides an OR -> inverse of And
                    if (result.matched) break
                }

                // Children after the first matching one are skipped, so their results are not
                // merged.
                ResultMerger.combine(childResults) { or(it.matched) }
            }
            else -> Unreachable.fail()
        }

    }

}

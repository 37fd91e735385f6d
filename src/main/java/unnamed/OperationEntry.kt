/*
 * Pairs a millisecond timestamp and an operation with a string identifier, and converts the entry
 * to and from a JSON map; the JSON constructor reads back the three keys that toJsonValue writes.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

data class OperationEntry(
    val dateMillis: Long,
    val operation: ActionBase,
    val identifier: String
) : JsonConvertible {

    /**
     * The identifier counts in data-class equality, so two entries built here differ unless their
     * generated identifiers match.
     */
    constructor(dateMillis: Long, operation: ActionBase) : this(dateMillis, operation, NumberUtils.generateIdentifier())

    @Throws(JsonException::class)
    constructor(value: JsonValue) : this(
        value.requireMap().requireField<Long>("timestamp"),
        Brush.parseOperation(value.requireMap().require("operation")),
        value.requireMap().requireField<String>("identifier")
    )

    override fun toJsonValue(): JsonValue {
        return JsonValue.i(JsonMapFactory.fromPairs(
            KeyValue("timestamp", dateMillis),
            KeyValue("operation", operation),
            KeyValue("identifier", identifier)
        ))
    }
}

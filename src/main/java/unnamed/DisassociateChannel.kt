/*
 * Operation that disassociates a channel, with an opt-out flag. It keeps both values as fields and
 * as a JSON payload under the keys CHANNEL and OPT_OUT, and it can be rebuilt from that payload.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

/**
 * The payload is built only from the two fields, so the two always agree. The JsonValue
 * constructor reads the same keys back, and an OPT_OUT that is present but not boolean reads as
 * false.
 */
class DisassociateChannel private constructor(
    val channel: ChannelPayload,
    val optOut: Boolean
) : ReadOnlyList(
    OperationType.DISASSOCIATE_CHANNEL,
    JsonValue.i(JsonMaps.jsonMapOf(CarrierInfo("CHANNEL", channel), CarrierInfo("OPT_OUT", optOut)))
) {

    /**
     * Constructor with the payload as a [JsonValue].
     *
     * @param jsonPayload The payload as a JSON value.
     * @throws JsonException if the JSON value is invalid.
     */
    @Throws(JsonException::class)
    constructor(jsonPayload: JsonValue) : this(
        CursorUtils.parseChannel(jsonPayload.requireMap().c("CHANNEL")),
        (jsonPayload.requireMap().a("OPT_OUT")
            ?: CoroutineErrors.fail("Missing required field: 'OPT_OUT'")).getBoolean(false)
    )

    /**
     * Only channel and optOut take part in equality and hashing, since the payload derives from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisassociateChannel) return false

        if (channel != other.channel) return false
        if (optOut != other.optOut) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + optOut.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisassociateChannel(channel=$channel, optOut=$optOut)"
    }
}

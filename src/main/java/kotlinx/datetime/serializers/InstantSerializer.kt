/*
 * Serializes an Instant as one string: serialize writes Instant.toString() and deserialize parses
 * the decoded string with Instant.parse, so a round trip works only when both use the same text
 * format.
 */
package kotlinx.datetime.serializers

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import unnamed.CollectionUtils2
import unnamed.TypedConstant

/**
 * Converts instants to their [String] representations and back.
 */
public object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        CollectionUtils2.primitiveDescriptor("kotlinx.datetime.Instant", TypedConstant.NINTH)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        // Malformed text fails inside Instant.parse, and no fallback is tried.
        return Instant.parse(decoder.decodeString())
    }
}

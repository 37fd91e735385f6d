/*
 * Holds a register-email action built from an address and registration options, and passes both to
 * the base class as a JSON map under the ADDRESS and OPTIONS keys. The JsonMap constructor parses
 * both values through companion helpers and throws JsonException when a required field is absent.
 * Equality and hashing use both properties.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

public class RegisterEmailAction private constructor(
    public val address: String,
    public val options: RegistrationOptions,
) : ActionBase(
    ActionType.REGISTER_EMAIL,
    JsonValue.wrap(jsonMapOf("ADDRESS" to address, "OPTIONS" to options)),
) {

    @Throws(JsonException::class)
    public constructor(fd: JsonMap) : this(readAddress(fd), readOptions(fd))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterEmailAction) return false
        if (address != other.address) return false
        if (options != other.options) return false
        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegisterOpen(address=$address, options=$options)"
    }

    private companion object {
        /**
         * The address is read from the MSISDN key, and a missing key throws.
         */
        fun readAddress(fd: JsonMap): String = fd
            .get("MSISDN")
            ?.optString()
            ?: throw JsonException("Missing required field: 'MSISDN'")

        /**
         * platform_name must hold a string. When identifiers is a map, it becomes a HashMap whose
         * values must each be strings; otherwise properties is null.
         */
        fun readOptions(fd: JsonMap): RegistrationOptions = fd
            .get("OPTIONS")
            ?.optMap()
            ?.let { map ->
                RegistrationOptions(
                    platform = map.opt("platform_name").requireString(),
                    properties = map
                        .opt("identifiers")
                        .getMap()
                        ?.map
                        ?.mapValuesTo(HashMap()) { it.value.requireString() }
                )
            } ?: throw JsonException("Missing required field: 'OPTIONS'")
    }
}

/*
 * Builds a RemoteDataPayload from a JSON map. It reads a required changeToken, an optional
 * remoteDataInfo and an optional timeMilliseconds. Missing or unusable fields are reported through
 * JsonErrors.raise, and when that call returns, the parser gives null.
 */
package unnamed

import com.urbanairship.json.JsonValue

/**
 * The FunctionRef arguments describe this callable, and UnaryFunction lets callers pass it
 * wherever a one-argument function is expected.
 */
class RemoteDataPayloadParser(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionRef(arity, owner, name, signature, flags), UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as JsonValue
        val changeTokenValue = value.requireMap().get("changeToken")
        // A missing changeToken is the only missing field treated as an error. The other two
        // fields are optional.
        if (changeTokenValue == null) {
            JsonErrors.raise("Missing required field: 'changeToken'")
            return null
        }
        val changeTokenType: Any = String::class
        // changeTokenType is always String::class, so the String branch runs and the token is the
        // field's optString() value.
        val changeToken: String = when (changeTokenType) {
            String::class -> changeTokenValue.optString() as String
            CharSequence::class -> changeTokenValue.optString() as String
            Boolean::class -> changeTokenValue.getBoolean(false) as String
            Long::class -> changeTokenValue.getLong(0L) as String
            UnsignedLong::class -> UnsignedLong(changeTokenValue.getLong(0L)) as String
            Double::class -> changeTokenValue.getDouble(0.0) as String
            Float::class -> changeTokenValue.getFloat(0.0f) as String
            java.lang.Integer::class -> changeTokenValue.getInt(0) as String
            UnsignedInt::class -> UnsignedInt(changeTokenValue.getInt(0)) as String
            JsonArrayValue::class -> changeTokenValue.optList() as String
            JsonObjectValue::class -> changeTokenValue.optMap() as String
            JsonValue::class -> changeTokenValue.toJsonValue() as String
            else -> {
                JsonErrors.raise("Invalid type 'String' for field 'changeToken'")
                return null
            }
        }

        // opt is used instead of get, so an absent remoteDataInfo never reaches an error path.
        val remoteDataInfo = EntryMeta(value.requireMap().opt("remoteDataInfo"))

        val timeMillisJsonValue = value.requireMap().get("timeMilliseconds")
        // An absent timeMilliseconds gives null here, and the return line turns it into 0L.
        val timeMilliseconds: Long? = if (timeMillisJsonValue == null) {
            null
        } else {
            val timeType: Any = Long::class
            // timeType is always Long::class, so getLong(0L) supplies the value.
            when (timeType) {
                String::class -> timeMillisJsonValue.optString() as Long?
                CharSequence::class -> timeMillisJsonValue.optString() as Long?
                Boolean::class -> timeMillisJsonValue.getBoolean(false) as Long?
                Long::class -> timeMillisJsonValue.getLong(0L)
                UnsignedLong::class -> UnsignedLong(timeMillisJsonValue.getLong(0L)) as Long?
                Double::class -> timeMillisJsonValue.getDouble(0.0) as Long?
                Float::class -> timeMillisJsonValue.getFloat(0.0f) as Long?
                java.lang.Integer::class -> timeMillisJsonValue.getInt(0) as Long?
                Int::class -> timeMillisJsonValue.getInt(0) as Long?
                UnsignedInt::class -> UnsignedInt(timeMillisJsonValue.getInt(0)) as Long?
                JsonArrayValue::class -> timeMillisJsonValue.optList() as Long?
                JsonObjectValue::class -> timeMillisJsonValue.optMap() as Long?
                JsonValue::class -> timeMillisJsonValue.toJsonValue() as Long?
                else -> {
                    JsonErrors.raise("Invalid type 'Long' for field 'timeMilliseconds'")
                    return null
                }
            }
        }

        // For example, a map with only a changeToken gives RemoteDataPayload(token, EntryMeta(opt
        // result), 0L).
        return RemoteDataPayload(changeToken, remoteDataInfo, timeMilliseconds ?: 0L)
    }

    /**
     * FACTORY is a single shared instance. Its reference data names RemoteDataPayload's
     * constructor that takes a JsonValue, and its arity of 1 matches invoke's one argument.
     */
    companion object {
        @JvmField
        val FACTORY: RemoteDataPayloadParser = RemoteDataPayloadParser(
            1, RemoteDataPayload::class.java, "<init>", "<init>(Lcom/urbanairship/json/JsonValue;)V", 0
        )
    }
}

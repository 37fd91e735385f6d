/*
 * Reads a required "reporting_value" entry from a JSON map and keeps it as a raw JsonValue,
 * failing through ParseErrorLogger.fail when the key is missing.
 */
package unnamed

import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlin.reflect.KClass

class ReportingValue(json: JsonMap) : JsonModel(json) {
   @JvmField
   val reportingValue: JsonValue

   init {
      val value = json.a("reporting_value")
         ?: ParseErrorLogger.fail("Missing required field: 'reporting_value'")

      // Generic typed field read; only the branch for the declared type is taken
      val type: KClass<*> = JsonValue::class
      // type is fixed to JsonValue::class, so only the toJsonValue branch is taken and the value
      // keeps any JSON type.
      reportingValue = when (type) {
         String::class -> value.optString() as JsonValue
         CharSequence::class -> value.optString() as JsonValue
         Boolean::class -> value.getBoolean(false) as JsonValue
         Long::class -> value.getLong(0L) as JsonValue
         ULong::class -> value.getLong(0L).toULong() as JsonValue
         Double::class -> value.getDouble(0.0) as JsonValue
         Float::class -> value.getFloat(0.0F) as JsonValue
         Integer::class -> value.getInt(0) as JsonValue
         UInt::class -> value.getInt(0).toUInt() as JsonValue
         JsonList::class -> value.optList() as JsonValue
         JsonMap::class -> value.optMap() as JsonValue
         JsonValue::class -> value.toJsonValue()
         else -> ParseErrorLogger.fail("Invalid type 'JsonValue' for field 'reporting_value'")
      }
   }
}

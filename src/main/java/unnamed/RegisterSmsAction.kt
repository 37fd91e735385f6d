/*
 * Holds an MSISDN and SMS options as an action, written into the base class as a JSON map under
 * "MSISDN" and "OPTIONS". The secondary constructor reads the same two keys back, so the two forms
 * round-trip through those keys. Equality compares both fields, while the hash uses the MSISDN and
 * the options' senderId.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlin.reflect.KClass

class RegisterSmsAction(
   @JvmField val msisdn: String,
   @JvmField val options: SmsOptions
) : ActionBase(
    ActionType.REGISTER_SMS,
    JsonValue.i(CollectionUtils2.buildJsonMap("MSISDN" to msisdn, "OPTIONS" to options))
) {

   /**
    * Throws JsonException through ParseErrorLogger.fail when either key is missing; MSISDN is
    * parsed before OPTIONS.
    */
   @Throws(JsonException::class)
   constructor(json: JsonMap) : this(parseMsisdn(json), parseOptions(json))

   override fun toString(): String {
      return "RegisterSms(msisdn=" + this.msisdn + ", options=" + this.options + ")"
   }

   /**
    * Example: result is msisdn.hashCode() * 31 + senderId.hashCode(), and a null senderId adds 0,
    * so such objects hash by MSISDN alone.
    */
   override fun hashCode(): Int {
      var result = this.msisdn.hashCode()
      result = result * 31 + (this.options.senderId?.hashCode() ?: 0)
      return result
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is RegisterSmsAction) {
         return false
      } else {
         val it = other
         // MSISDN is compared first, and options are compared only when the MSISDNs match.
         return if (this.msisdn != it.msisdn) false else this.options == it.options
      }
   }

   private companion object {
      // Generic typed field reads; only the branch for the declared type is taken

      @Throws(JsonException::class)
      fun parseMsisdn(json: JsonMap): String {
         val value = json.a("MSISDN")
            ?: ParseErrorLogger.fail("Missing required field: 'MSISDN'")

         // type is fixed to String::class, so only the first branch runs and the field is read
         // with optString.
         val type: KClass<*> = String::class
         return when (type) {
            String::class -> value.optString() as String
            CharSequence::class -> value.optString() as String
            Boolean::class -> value.getBoolean(false) as String
            Long::class -> value.getLong(0L) as String
            ULong::class -> value.getLong(0L).toULong() as String
            Double::class -> value.getDouble(0.0) as String
            Float::class -> value.getFloat(0.0F) as String
            Integer::class -> value.getInt(0) as String
            UInt::class -> value.getInt(0).toUInt() as String
            JsonList::class -> value.optList() as String
            JsonMap::class -> value.optMap() as String
            JsonValue::class -> value.toJsonValue() as String
            else -> ParseErrorLogger.fail("Invalid type 'String' for field 'MSISDN'")
         }
      }

      @Throws(JsonException::class)
      fun parseOptions(json: JsonMap): SmsOptions {
         val value = json.a("OPTIONS")
            ?: ParseErrorLogger.fail("Missing required field: 'OPTIONS'")

         // type is fixed to JsonValue::class, so only the toJsonValue branch runs and the raw
         // value is kept.
         val type: KClass<*> = JsonValue::class
         val options: JsonValue = when (type) {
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
            else -> ParseErrorLogger.fail("Invalid type 'JsonValue' for field 'OPTIONS'")
         }

         // The sender ID comes from the "sender_id" entry of the options map, read with
         // requireString.
         val senderId = options.optMap().b("sender_id").requireString()
         return SmsOptions(senderId)
      }
   }
}

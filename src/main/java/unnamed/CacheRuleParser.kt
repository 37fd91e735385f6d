/*
 * Turns a JSON map into a CacheRule. A missing 'allowed' or 'cache_seconds' field is reported
 * through ParseErrors.fail and gives null. A value that is not a map makes requireMap throw
 * JsonException.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object CacheRuleParser {

    @JvmStatic
    @Throws(JsonException::class)
    fun parse(value: JsonValue): CacheRule? {
        val json = value.requireMap()

        // When the field is present but not a boolean, getBoolean returns its default of false
        // rather than null, so only absence counts as missing.
        val allowed = json.get("allowed")?.getBoolean(false)
        if (allowed == null) {
            ParseErrors.fail("Missing required field: 'allowed'")
            return null
        }

        val cacheSeconds = json.get("cache_seconds")?.getLong(0L)
        if (cacheSeconds == null) {
            ParseErrors.fail("Missing required field: 'cache_seconds'")
            return null
        }

        return CacheRule(
            cacheTime = cacheSeconds.toDuration(DurationUnit.SECONDS),
            isAllowed = allowed
        )
    }

}

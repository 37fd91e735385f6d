/*
 * Turns a JSON map describing an async view into an immutable spec that holds a placeholder view,
 * a content request and a retry policy. All parsing happens once, in the constructor, in a fixed
 * order: shared config, identifier, placeholder, request, then retry settings. Any missing or
 * malformed required field stops construction with an exception. The getters never re-read JSON;
 * they return the parsed identifier or the values held by the shared config.
 */
package unnamed

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AsyncViewSpec(json: JsonMap) : BaseAction(), IdentifiedNode {
    /**
     * Source for every overridden getter below except getIdentifier.
     */
    private val baseConfig = CompositeConfig(json)
    private val identity: IdentifierInfo = IdentifierParser.parse(json)
    private val placeholder: BaseAction
    private val request: MultiTypeHelper
    private val retryPolicy: RetryPolicy

    init {
        // The NullPointerException after the raise call stops construction even if the raise call
        // returns.
        val jsonValue = json.get("placeholder") ?: run {
            JsonErrors.raise("Missing required field: '${"placeholder"}'")
            throw NullPointerException()
        }

        // Reads the field according to the expected value type.
        val valueType: KClass<*> = JsonMap::class
        // valueType is fixed to JsonMap, so only the optMap branch runs, which the JsonMap cast on
        // the placeholder relies on.
        val rawValue = when (valueType) {
            String::class -> jsonValue.optString()
            CharSequence::class -> jsonValue.optString()
            Boolean::class -> jsonValue.getBoolean(false)
            Long::class -> jsonValue.getLong(0L)
            LongValue::class -> LongValue(jsonValue.getLong(0L))
            Double::class -> jsonValue.getDouble(0.0)
            Float::class -> jsonValue.getFloat(0.0f)
            Int::class -> jsonValue.getInt(0)
            IntValue::class -> IntValue(jsonValue.getInt(0))
            JsonList::class -> jsonValue.optList()
            JsonMap::class -> jsonValue.optMap()
            JsonValue::class -> jsonValue.toJsonValue()
            else -> throw JsonException("Invalid type '${JsonMap::class.java.simpleName}' for field '${"placeholder"}'")
        }
        this.placeholder = ViewFactory.fromJson(rawValue as JsonMap)

        // requireMap and requireString throw JsonException when the value has another type, so a
        // missing or non-string request type fails here.
        val requestMap = json.opt("request").requireMap()
        val typeValue = requestMap.opt("type")
        val requestType = typeValue.requireString()
        // Lowercasing with Locale.ROOT makes "Content" and "CONTENT" match the same way on any
        // device locale.
        when (requestType.lowercase(Locale.ROOT)) {
            "content" -> {
                // auth is optional: if it is absent, authType is null; a present but unrecognised
                // value throws.
                val authString = requestMap.get("auth")?.requireString()
                val authType = when (authString?.lowercase(Locale.ROOT)) {
                    "app" -> AuthType.APP
                    "channel" -> AuthType.CHANNEL
                    "contact" -> AuthType.CONTACT
                    null -> null
                    else -> throw JsonException("Unknown async view auth: $authString")
                }
                val urlValue = requestMap.get("url") ?: run {
                    JsonErrors.raise("Missing required field: 'url'")
                    throw NullPointerException()
                }
                // Presence of url is enforced above, but optString does not check that it is a
                // string.
                val url = urlValue.optString()
                this.request = MultiTypeHelper(authType, url)
            }
            else -> throw JsonException("Unknown async view request type: $requestType")
        }

        // Without a retry block, the empty map makes every setting below fall back to its default.
        val retrySpecMap = json.get("retry")?.map ?: CollectionUtils2.emptyJsonMap()
        // For example, {"max_retries":5} gives 5 retries with the default backoffs. A present but
        // non-numeric value reads as 0, not as the default.
        val maxRetries = retrySpecMap.get("max_retries")?.getInt(0) ?: 3
        // Whole seconds become a Duration, so 2 becomes two seconds.
        val initialBackoff = retrySpecMap.get("initial_backoff_seconds")?.getInt(0)?.let {
            it.toDuration(DurationUnit.SECONDS)
        } ?: RetryPolicy.DEFAULT_INITIAL_BACKOFF
        val maxBackoff = retrySpecMap.get("max_backoff_seconds")?.getInt(0)?.let {
            it.toDuration(DurationUnit.SECONDS)
        } ?: RetryPolicy.DEFAULT_MAX_BACKOFF
        this.retryPolicy = RetryPolicy(initialBackoff, maxRetries, maxBackoff)
    }

    override fun getHandlers(): List<*> {
        val handlers: List<*> = this.baseConfig.handlers
        return handlers
    }

    override fun getViewOptions(): ViewOptions {
        val viewOptions: ViewOptions = this.baseConfig.viewOptions
        return viewOptions
    }

    override fun getIdentifier(): String {
        return this.identity.identifier
    }

    override fun getType(): ViewStore = this.baseConfig.type

    override fun getVisibility(): VisibilityInfo {
        val visibility = this.baseConfig.visibility
        return visibility
    }

    override fun getTriggers(): List<*> {
        val triggers: List<*> = this.baseConfig.triggers
        return triggers
    }

    override fun getCornerShape(): CornerShape {
        val cornerShape: CornerShape = this.baseConfig.cornerShape
        return cornerShape
    }

    override fun getBehaviors(): List<*> {
        val behaviors: List<*> = this.baseConfig.behaviors
        return behaviors
    }

    override fun getBorder(): BorderConfig {
        val border: BorderConfig = this.baseConfig.border
        return border
    }
}
